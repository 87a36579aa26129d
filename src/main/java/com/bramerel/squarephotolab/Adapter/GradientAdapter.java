/*
 * Lists image resources as 100×100 thumbnails in a RecyclerView and, when one is tapped, makes it
 * the blurred background. A tap shows the full image in MainFragment's static blur view and stores
 * the resource id and a one-tenth-size bitmap in CommonUtilities' static fields. Each bound
 * thumbnail carries its list position as a text tag, which the click listener parses back to find
 * the tapped item.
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

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.MyViewHolder> {

    public ArrayList<Data_Model> dataSet;
    private Context mContext;

    public GradientAdapter(ArrayList<Data_Model> data, Context mContext) {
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
        // The tag is reset on every bind because holders are recycled. The listener, set once per
        // holder, reads the current tag, so it acts on the item now shown.
        imageView.setTag(""+listPosition);

        // getImage() is a drawable resource id. Picasso scales it to 100×100 and centerCrop fills
        // the square by cropping the longer side.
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
                        int position = Integer.parseInt(v.getTag().toString());
                        CommonUtilities.imageBlurResource = dataSet.get(position).getImage();
                        // The resource is decoded once for the visible preview and again for the
                        // smaller blur copy.
                        MainFragment.imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage()));
                        CommonUtilities.BlurBitmap = BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage());
                        // Each side is cut to a tenth with integer division, so 1080×1920 becomes
                        // 108×192. A side under 10 px becomes 0, createScaledBitmap throws, and
                        // the catch below handles it.
                        CommonUtilities.BlurBitmap = Bitmap.createScaledBitmap(CommonUtilities.BlurBitmap, CommonUtilities.BlurBitmap.getWidth() * 10 / 100, CommonUtilities.BlurBitmap.getHeight() * 10 / 100, false);
                        // Cleared only after the new background is in place; an earlier exception
                        // leaves it unchanged.
                        MainFragment.imageBackFlag = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
