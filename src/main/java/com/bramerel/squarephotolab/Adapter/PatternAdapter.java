/*
 * Shows pattern image resources as 100×100 square thumbnails in a RecyclerView and, when one is
 * tapped, uses it as the blurred background. Like GradientAdapter, a tap puts the full image into
 * MainFragment's static blur view and saves the resource id and a one-tenth-size bitmap in
 * CommonUtilities. The position of each thumbnail travels through its view tag from
 * onBindViewHolder to the click listener.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.squarephotolab.Beans.Data_Model;
import com.bramerel.squarephotolab.Fragments.MainFragment;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.MyViewHolder> {

    public ArrayList<Data_Model> dataSet;
    private Context mContext;

    public PatternAdapter(ArrayList<Data_Model> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tab_image_card_row, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        // Set again on each bind so a recycled view's tag always names the item it now shows. The
        // click listener depends on this.
        imageView.setTag(""+listPosition);

        // Loads the drawable id returned by getImage(), resizes it to 100×100 and crops to fill
        // the square.
        Picasso.with(mContext).load(dataSet.get(listPosition).getImage())
                .resize(100,100)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);

            imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Recovers the list position stored as text in onBindViewHolder.
                        int position = Integer.parseInt(v.getTag().toString());
                        CommonUtilities.imageBlurResource = dataSet.get(position).getImage();
                        // The full-size decode is used for the preview. The resource is decoded
                        // again below for the scaled copy.
                        MainFragment.imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage()));
                        CommonUtilities.BlurBitmap = BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage());
                        // Keeps a tenth of each side using integer math, so 2000×1000 becomes
                        // 200×100. Any side under 10 px gives 0 and makes createScaledBitmap
                        // throw.
                        CommonUtilities.BlurBitmap = Bitmap.createScaledBitmap(CommonUtilities.BlurBitmap, CommonUtilities.BlurBitmap.getWidth() * 10 / 100, CommonUtilities.BlurBitmap.getHeight() * 10 / 100, false);
                        // Reached only if every step above succeeded.
                        MainFragment.imageBackFlag = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
