/*
 * Shows sticker thumbnails in a RecyclerView. Each sticker comes from a local file when
 * CommonUtilities.isFileFound reports it is already stored, and otherwise from Common.StickerUrl
 * through Picasso. The category name, with spaces turned into %20, names both the local folder and
 * the URL path segment. Each bind stores the position as a string tag on the image and sets a
 * click listener. That listener hands the position and the holder's progress views to
 * StickerFragment.onClick and then records the position in the static currentPosition.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bramerel.squarephotolab.Beans.StickerBean;
import com.bramerel.squarephotolab.Fragments.StickerFragment;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.Common;
import com.bramerel.squarephotolab.Utils.CommonUtilities;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    /**
     * This field is static, so every StickerAdapter instance shares it. It is -1 until the first
     * tap and afterwards holds the last tapped position.
     */
    public static int currentPosition = -1;
    public ArrayList<StickerBean> dataSet;
    private Context mContext;

    public StickerAdapter(ArrayList<StickerBean> data, Context contextMain) {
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

        // getSCNAME must not return null for any item shown, since trim is called on it below.
        final String StickerName = dataSet.get(listPosition).getSCNAME();
        final String Filename = dataSet.get(listPosition).getIMAGENAME();

        // For example, a category of " Summer Fun " becomes "Summer%20Fun": trim drops the outer
        // spaces and each inner space becomes %20.
        final String NewStickerName = StickerName.trim().replaceAll(" ", "%20");


        // The click handler reads the position back from this tag with Integer.parseInt.
        holder.imageViewIcon.setTag(listPosition + "");
        // The icon is reset to visible on each bind because a recycled holder may have hidden it
        // for a sticker that was already downloaded.
        holder.download_icon.setVisibility(View.VISIBLE);

        // use the locally downloaded sticker if present, otherwise load it from the server
        if (CommonUtilities.isFileFound(NewStickerName, Filename)) {
            holder.download_icon.setVisibility(View.GONE);
            // The local copy sits under a fixed folder tree below external storage, then the
            // encoded category name, then the file name.
            String path = Environment.getExternalStorageDirectory().toString();
            File file = new File(path + "/sys32/8767/7365/12876/2343/9078/4565/9871/2376/4563/8764" +
                    "/2323/9089/3434/53645/347875/256354/85764/5454/.Sticker/" + NewStickerName + "/" + Filename);
            Uri bmpUriFrame = Uri.fromFile(file);
            // A load that the holder started for its earlier sticker would replace this one.
            Picasso.with(mContext).cancelRequest(holder.imageViewIcon);
            // This path loads the file straight into the view without going through Picasso.
            holder.imageViewIcon.setImageURI(bmpUriFrame);

            Log.e("File Found", " " + Filename);

        } else {
            // The callbacks are empty, so neither a success nor a failure changes the row. The
            // download icon stays visible either way.
            Picasso.with(mContext).load(Common.StickerUrl + NewStickerName + "/" + Filename).into(holder.imageViewIcon, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });

        }
        // This replaces the listener set in the MyViewHolder constructor, so that one never runs
        // after a bind. currentPosition is updated only after StickerFragment.onClick returns.
        holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                int position = Integer.parseInt(view.getTag().toString());
                StickerFragment.onClick(position, holder.LL_progressBar, holder.download_icon, holder.horizontalProgressBar, view);
                currentPosition = position;
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Holds the thumbnail, the download marker and the progress views that StickerFragment.onClick
     * receives on a tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewIcon, download_icon;
        ProgressBar horizontalProgressBar;
        LinearLayout LL_progressBar;

        public MyViewHolder(final View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            this.LL_progressBar = (LinearLayout) itemView.findViewById(R.id.LL_Progress);
            this.horizontalProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar2);

            imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int position = Integer.parseInt(view.getTag().toString());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });
        }
    }
}
