/*
 * Lists curve presets as preview thumbnails and applies the tapped curve to the image in
 * CurveFragment. The constructor stores the CurveBean list and builds a parallel list of 51
 * preview drawables, and onBindViewHolder pairs entry i of both lists. Each thumbnail is tagged
 * with its CurveId rather than its position. The static view holder uses only that tag and static
 * members of FilterActivity and CurveFragment, so a tap needs no reference to the adapter.
 */
package com.bramerel.squarephotolab.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Beans.CurveBean;
import com.bramerel.squarephotolab.Fragments.CurveFragment;
import com.bramerel.squarephotolab.R;

import java.util.ArrayList;

public class CurveFrameAdapter extends RecyclerView.Adapter<CurveFrameAdapter.MyViewHolder> {

    /**
     * The list is static, so building a new adapter replaces it for every instance. The context
     * is the adapter's own, so no static field keeps a closed activity.
     */
    private static ArrayList<CurveBean> curveBeans;
    /**
     * Index 0 is curveoriginal and index n is curven for n from 1 to 50. It is matched to
     * curveBeans by position only, not by CurveId.
     */
    public ArrayList<Integer> arListCurvePreview;
    private Context mContext;
    private static DatabaseAdapter databaseAdapter;
    /**
     * Being static, the holder cannot reach the adapter's fields; everything a click needs comes
     * from the view's tag or other classes' static members.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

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
                        // Set before the check, so LastCurve records the tapped curve even when
                        // CheckAppliedCurve returns false and nothing is redrawn.
                        FilterActivity.LastCurve = v.getTag().toString();

                        if(CurveFragment.CheckAppliedCurve(v.getTag().toString()))
                        {
                            // The source is always FilterActivity.SecondaryBitmap, not the bitmap
                            // currently shown in CurveFragment.imageView.
                            Bitmap bitmap = CurveFragment.getCurvedBitmap(v.getTag().toString(), FilterActivity.SecondaryBitmap);

                            CurveFragment.imageView.setImageBitmap(bitmap);
                        }

                    }
                    catch (Exception e)
                    {
                        // Any failure is printed and the tap ends there, with LastCurve already
                        // changed.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    public CurveFrameAdapter(ArrayList<CurveBean> data, Context mContext) {
        this.curveBeans = data;
        this.mContext=mContext;
        // Run in the constructor so the preview list exists before RecyclerView first calls
        // onBindViewHolder.
        fillCurvePreviews();
    }

    private void fillCurvePreviews()
    {
        arListCurvePreview = new ArrayList<Integer>();
        arListCurvePreview.add(R.drawable.curveoriginal);
        arListCurvePreview.add(R.drawable.curve1);arListCurvePreview.add(R.drawable.curve2);
        arListCurvePreview.add(R.drawable.curve3);arListCurvePreview.add(R.drawable.curve4);
        arListCurvePreview.add(R.drawable.curve5);arListCurvePreview.add(R.drawable.curve6);
        arListCurvePreview.add(R.drawable.curve7);arListCurvePreview.add(R.drawable.curve8);
        arListCurvePreview.add(R.drawable.curve9);arListCurvePreview.add(R.drawable.curve10);
        arListCurvePreview.add(R.drawable.curve11);arListCurvePreview.add(R.drawable.curve12);
        arListCurvePreview.add(R.drawable.curve13);arListCurvePreview.add(R.drawable.curve14);
        arListCurvePreview.add(R.drawable.curve15);arListCurvePreview.add(R.drawable.curve16);
        arListCurvePreview.add(R.drawable.curve17);arListCurvePreview.add(R.drawable.curve18);
        arListCurvePreview.add(R.drawable.curve19);arListCurvePreview.add(R.drawable.curve20);
        arListCurvePreview.add(R.drawable.curve21);arListCurvePreview.add(R.drawable.curve22);
        arListCurvePreview.add(R.drawable.curve23);arListCurvePreview.add(R.drawable.curve24);
        arListCurvePreview.add(R.drawable.curve25);arListCurvePreview.add(R.drawable.curve26);
        arListCurvePreview.add(R.drawable.curve27);arListCurvePreview.add(R.drawable.curve28);
        arListCurvePreview.add(R.drawable.curve29);arListCurvePreview.add(R.drawable.curve30);
        arListCurvePreview.add(R.drawable.curve31);arListCurvePreview.add(R.drawable.curve32);
        arListCurvePreview.add(R.drawable.curve33);arListCurvePreview.add(R.drawable.curve34);
        arListCurvePreview.add(R.drawable.curve35);arListCurvePreview.add(R.drawable.curve36);
        arListCurvePreview.add(R.drawable.curve37);arListCurvePreview.add(R.drawable.curve38);
        arListCurvePreview.add(R.drawable.curve39);arListCurvePreview.add(R.drawable.curve40);
        arListCurvePreview.add(R.drawable.curve41);arListCurvePreview.add(R.drawable.curve42);
        arListCurvePreview.add(R.drawable.curve43);arListCurvePreview.add(R.drawable.curve44);
        arListCurvePreview.add(R.drawable.curve45);arListCurvePreview.add(R.drawable.curve46);
        arListCurvePreview.add(R.drawable.curve47);arListCurvePreview.add(R.drawable.curve48);
        arListCurvePreview.add(R.drawable.curve49);arListCurvePreview.add(R.drawable.curve50);
    }

    @Override
    public CurveFrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.pip_pip_curve_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CurveFrameAdapter.MyViewHolder holder, final int listPosition) {

        ImageView imageView = holder.imageViewIcon;
        // The tag is the CurveId as a string and is the key the click handler passes to
        // CurveFragment; a bean with CurveId 7 tags its thumbnail "7".
        imageView.setTag(""+curveBeans.get(listPosition).CurveId);
        // Requires curveBeans to hold at most 51 entries. At position 51 or later this get throws
        // IndexOutOfBoundsException, which nothing here catches.
        imageView.setImageResource(arListCurvePreview.get(listPosition));

    }

    @Override
    public int getItemCount() {
        // The count follows curveBeans, not the preview list, so a shorter curve list leaves
        // trailing previews unused.
        return curveBeans.size();
    }
}
