/*
 * Lists texture images, taken from Data_Model resource ids, as 100-by-100 center-cropped
 * thumbnails. Tapping a thumbnail reads its position from the view's tag and decodes that
 * resource. It shows the result in MainFragment's static imageViewBlur and stores the resource id
 * and a copy scaled to a tenth in CommonUtilities. It then clears MainFragment.imageBackFlag.
 * Because these are static fields, MainFragment.imageViewBlur must exist before any tap.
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

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.MyViewHolder> {
    public ArrayList<Data_Model> dataSet;
    private Context mContext;

    public TextureAdapter(ArrayList<Data_Model> data, Context contextMain) {
        this.dataSet = data;
        this.mContext = contextMain;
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
        imageView.setTag(listPosition + "");
        // getImage is used as a drawable resource id, both here for Picasso and with
        // decodeResource on tap.
        Picasso.with(mContext).load(dataSet.get(listPosition).getImage()).resize(100, 100).centerCrop().into(imageView);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon;

        public MyViewHolder(final View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            // The listener is set once per holder. It finds its item through the tag that
            // onBindViewHolder sets, so the same listener serves every position the holder is
            // bound to.
            imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int position = Integer.parseInt(view.getTag().toString());

                        CommonUtilities.imageBlurResource = dataSet.get(position).getImage();
                        MainFragment.imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage()));
                        // This bitmap is decoded separately from the displayed one. The next step
                        // scales it by integer division, so 1080 by 720 becomes 108 by 72. Any
                        // side under 10 pixels becomes 0, createScaledBitmap then throws, and the
                        // catch below swallows it.
                        CommonUtilities.BlurBitmap = BitmapFactory.decodeResource(mContext.getResources(), dataSet.get(position).getImage());
                        // scale down to 10% before blurring
                        CommonUtilities.BlurBitmap = Bitmap.createScaledBitmap(CommonUtilities.BlurBitmap,
                                (CommonUtilities.BlurBitmap.getWidth() * 10) / 100,
                                (CommonUtilities.BlurBitmap.getHeight() * 10) / 100, false);

                        // The flag is reached only if every step above succeeded, because an
                        // exception skips it.
                        MainFragment.imageBackFlag = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
