/*
 * Lists selectable background images in a RecyclerView and makes the tapped one the blurred
 * backdrop. onBindViewHolder stores each row's adapter position as the ImageView's tag and loads a
 * thumbnail, and the click listener reads that tag back to find the Data_Model entry. A tap writes
 * shared static state: the bitmap shown in MainFragment.imageViewBlur, the resource id and a
 * downscaled copy in CommonUtilities, and a cleared MainFragment.imageBackFlag.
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

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {

    /**
     * Indexed by the position kept in each thumbnail's tag, so a tapped row reads whatever entry
     * is at that index when it is tapped.
     */
    public ArrayList<Data_Model> dataSet;
    private Context mContext;
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageViewIcon=(ImageView)itemView.findViewById(R.id.imgPIPFramePreview);
            imageViewIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    try
                    {

                        // onBindViewHolder writes the tag as a decimal string of the position, so
                        // a recycled row reports the position it was last bound to.
                        int position= Integer.parseInt(v.getTag().toString());
                        CommonUtilities.imageBlurResource = dataSet.get(position).getImage();
                        MainFragment.imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),dataSet.get(position).getImage()));
                        CommonUtilities.BlurBitmap = BitmapFactory.decodeResource(mContext.getResources(),dataSet.get(position).getImage());
                        // Shrinks to a tenth per side with integer division, e.g. 1080x720 becomes
                        // 108x72. A side under 10 px rounds to 0, createScaledBitmap then throws,
                        // and the catch leaves imageBackFlag unchanged even though the view
                        // already shows the new image.
                        CommonUtilities.BlurBitmap = Bitmap.createScaledBitmap(CommonUtilities.BlurBitmap, CommonUtilities.BlurBitmap.getWidth() * 10 / 100, CommonUtilities.BlurBitmap.getHeight() * 10 / 100, false);
                        MainFragment.imageBackFlag=false;

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public BackgroundAdapter(ArrayList<Data_Model> data,Context mContext) {
        this.dataSet = data;
        this.mContext=mContext;
    }

    @Override
    public BackgroundAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tab_image_card_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(BackgroundAdapter.MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        imageView.setTag(""+listPosition);
        // Picasso loads the drawable resource off the main thread and center-crops it to 100x100,
        // so rows never hold full-size decodes.
        Picasso.with(mContext)
                .load(dataSet.get(listPosition).getImage())
                .resize(100, 100)
                .centerCrop()
                .into(imageView);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
