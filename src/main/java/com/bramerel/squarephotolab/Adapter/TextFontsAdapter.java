/*
 * Lists font files from the app's assets in a RecyclerView. Each row shows the font's file name,
 * without folder and extension, drawn in that font, and a tap applies the font to the static
 * TextFragment.textView. The row's position travels in its view tag from onBindViewHolder to the
 * click listener, which reads the path back from dataSet.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.squarephotolab.Fragments.TextFragment;
import com.bramerel.squarephotolab.R;

import java.util.ArrayList;

/**
 * Font list of the text screen. Each entry is an asset path; its row shows the font's name in that
 * font, and a tap sets the font on TextFragment.textView.
 */
public class TextFontsAdapter extends RecyclerView.Adapter<TextFontsAdapter.MyViewHolder> {

    /**
     * Paths relative to the assets folder, as Typeface.createFromAsset expects them.
     */
    public ArrayList<String> dataSet;
    private Context mContext;

    public TextFontsAdapter(ArrayList<String> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {
        String path = dataSet.get(listPosition);
        // The tag is rewritten on every bind, so a recycled row's listener reads the position it
        // now shows, not the one it was created for.
        holder.txtFontName.setTag(listPosition + "");
        // "fonts/DejaVuSans.ttf" is shown as "DejaVuSans"
        holder.txtFontName.setText(path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", ""));
        holder.txtFontName.setTypeface(Typeface.createFromAsset(mContext.getAssets(), path));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtFontName;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtFontName = (TextView) itemView.findViewById(R.id.txtFontName);
            txtFontName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position as text, so it is parsed back to an int before
                    // the path is looked up.
                    int position = Integer.parseInt(v.getTag().toString());
                    TextFragment.textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), dataSet.get(position)));
                }
            });
        }
    }
}
