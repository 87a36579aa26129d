/*
 * Shows solid colour swatches and makes the tapped colour the backdrop in place of an image. Each
 * dataSet entry is a signed ARGB int written as a decimal string and is parsed with
 * Integer.parseInt both when binding and when tapping. A tap clears the image from
 * MainFragment.imageViewBlur, paints its background, and resets the image selection that
 * BackgroundAdapter stores in CommonUtilities.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.squarephotolab.Fragments.MainFragment;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyViewHolder> {

    /**
     * Entries must be decimal ints, e.g. "-65536" is opaque red (0xFFFF0000). A hex form such as
     * "#FF0000" throws NumberFormatException, which the click handler catches but onBindViewHolder
     * does not.
     */
    public ArrayList<String> dataSet;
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
                        int position= Integer.parseInt(v.getTag().toString());
                        // An ImageView draws its image over its background, so the image is
                        // removed first or the new colour would stay hidden behind it.
                        MainFragment.imageViewBlur.setImageDrawable(null);
                        MainFragment.imageViewBlur.setImageBitmap(null);
                        MainFragment.imageViewBlur.setBackgroundResource(android.R.color.transparent);
                        MainFragment.imageViewBlur.setBackgroundColor(Integer.parseInt(dataSet.get(position)));
                        MainFragment.imageBackFlag=false;

                        // Zero and null mark that no background image is selected, undoing what a
                        // BackgroundAdapter tap stored.
                        CommonUtilities.imageBlurResource = 0;
                        CommonUtilities.BlurBitmap = null;
                        Log.e("Color Code :"," "+Integer.parseInt(dataSet.get(position)));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public ColorAdapter(ArrayList<String> data,Context mContext) {
        this.dataSet = data;
        this.mContext=mContext;
    }

    @Override
    public ColorAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.tab_image_card_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(ColorAdapter.MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        // Read back by the click listener to find which colour string was tapped.
        imageView.setTag(""+listPosition);
        imageView.setBackgroundColor(Integer.parseInt(dataSet.get(listPosition)));

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
