/*
 * Shows a horizontal list of tone curves and provides static helpers that apply a stored curve to
 * a bitmap. onViewCreated starts a banner ad and builds Common.curveBeans from an in-memory
 * "Original" entry followed by the curves DatabaseAdapter returns. It hands that list to
 * CurveFrameAdapter, animates the list in, calls FilterActivity.ApplyPreviousEffects("Curve") and
 * records FilterActivity.LastCurve. The static methods share _PREV_curveId: CheckAppliedCurve
 * compares a requested id against it, and getCurvedBitmap sets it and builds a ToneCurveSubfilter
 * from the curve's four point lists. getCurvedBitmap reads the static databaseAdapter, which only
 * onViewCreated assigns, so onViewCreated must run first.
 */
package com.bramerel.squarephotolab.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Adapter.CurveFrameAdapter;
import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;
import com.bramerel.squarephotolab.Beans.CurveBean;
import com.bramerel.squarephotolab.Beans.CurvePointsBean;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.Common;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

import java.util.ArrayList;

public class CurveFragment extends Fragment implements View.OnClickListener {

    static {
        // Loads the NativeImageProcessor library once, at class initialization, before any filter
        // here processes a bitmap.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Static, so the latest onViewCreated replaces the view that other code reaches through it.
     */
    public static ImageView imageView;
    /**
     * Static so getCurvedBitmap can query it; while it is null, getCurvedBitmap's lookup throws,
     * the exception is caught and the bitmap comes back unchanged.
     */
    private static DatabaseAdapter databaseAdapter;
    /**
     * "" means no curve recorded yet. onViewCreated and both static methods below update it.
     */
    private static String _PREV_curveId = "";
    private Bitmap smallImageBackgroud;
    LinearLayout LL_done;
    RelativeLayout adViewContainer;
    private RecyclerView recyclerView;
    private Animation animation;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curve, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Curve");
        adViewContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // Removing all children first lets a repeat onAdLoaded re-add adView, which is
                    // then already in the container; failures are printed and ignored.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        imageView = (ImageView) view.findViewById(R.id.imgCurveMain);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // The list's own size does not depend on its items, so RecyclerView can skip relayout when
        // they change.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        databaseAdapter = new DatabaseAdapter(getActivity());
        ArrayList<CurvePointsBean> arListCurvePointsBeanRGB = new ArrayList<CurvePointsBean>();
        // The Original entry uses this two-entry list for all four channels, and each of its
        // counts is "2" to match it.
        arListCurvePointsBeanRGB.add(new CurvePointsBean("0", "0", "0"));
        arListCurvePointsBeanRGB.add(new CurvePointsBean("0", "255", "255"));
        CurveBean curveBeanOriginal = new CurveBean("0", "2", "2", "2", "2", "Original", arListCurvePointsBeanRGB,
                arListCurvePointsBeanRGB, arListCurvePointsBeanRGB, arListCurvePointsBeanRGB);
        // A new list is built on each onViewCreated, so repeated visits do not duplicate entries,
        // and Original always sits at position 0 before the stored curves.
        Common.curveBeans = new ArrayList<CurveBean>();
        Common.curveBeans.add(curveBeanOriginal);
        Common.curveBeans.addAll(databaseAdapter.getCurvePoints());

        mAdapter = new CurveFrameAdapter(Common.curveBeans, getActivity());


        recyclerView.setAdapter(mAdapter);
        try
        {
            flyIn(recyclerView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        LL_done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);

        FilterActivity.ApplyPreviousEffects("Curve");
        // The picture now shows the stored curve, so that is the one applied before the next tap.
        _PREV_curveId = FilterActivity.LastCurve;

        LL_done.setOnClickListener(this);

    }

    /**
     * Returns false only when _curveId equals the recorded id; otherwise it records _curveId and
     * returns true. With nothing recorded, "3" gives true, "3" again gives false, then "5" gives
     * true and becomes the recorded id.
     */
    public static boolean CheckAppliedCurve(final String _curveId) {
        boolean isSameCurve = true;
        if (_PREV_curveId.equals("")) {//first method call than true
            try {
                _PREV_curveId = _curveId;//avoid to execute this condition again
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e(" Apply Effect", "");
        } else {
            if (_PREV_curveId.equals(_curveId)) {
                isSameCurve = false;
            } else {
                try {
                    _PREV_curveId = _curveId;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Effect Already Exist", "Apply new Effect");
                }
            }
        }
        return isSameCurve;
    }
    /**
     * Applies the stored curve with id curveId to bitmap, scaled to MainBitmap's size.
     * On any failure it returns the bitmap as far as it got: unscaled if lookup or parsing failed,
     * scaled but unfiltered if filtering failed.
     */
    public static Bitmap getCurvedBitmap(final String curveId,Bitmap bitmap) {
        try {

            // Looks the curve up by id through the static databaseAdapter; if the adapter is unset
            // or the result is null, this throws before any change to the bitmap.
            final CurveBean selectedimage = databaseAdapter.getCurvePointsByCurveId(curveId);
            // The id is recorded before parsing or filtering, so CheckAppliedCurve sees this curve
            // even if a later step fails.
            _PREV_curveId = selectedimage.CurveId;
            final Filter myFilter = new Filter();
            // Each array's length is the channel's stored count, parsed from a string; the loops
            // read that many entries from the matching point list, so a count larger than the list
            // makes get throw before scaling.
            final Point rgb[] = new Point[Integer.parseInt(selectedimage.getRGBPoint())];
            final Point r[] = new Point[Integer.parseInt(selectedimage.getRPoint())];
            final Point g[] = new Point[Integer.parseInt(selectedimage.getGPoint())];
            final Point b[] = new Point[Integer.parseInt(selectedimage.getBPoint())];
            // Each point takes the parsed x and y strings of the j-th entry of that channel's
            // list.
            for (int j = 0; j < rgb.length; j++) {
                rgb[j] = new Point(
                        Integer.parseInt(selectedimage.getRGBPoints().get(j).getXValue()),
                        Integer.parseInt(selectedimage.getRGBPoints().get(j).getYValue()));
            }
            for (int j = 0; j < r.length; j++) {
                r[j] = new Point(
                        Integer.parseInt(selectedimage.getRPoints().get(j).getXValue()),
                        Integer.parseInt(selectedimage.getRPoints().get(j).getYValue()));
            }
            for (int j = 0; j < g.length; j++) {
                g[j] = new Point(
                        Integer.parseInt(selectedimage.getGPoints().get(j).getXValue()),
                        Integer.parseInt(selectedimage.getGPoints().get(j).getYValue()));
            }
            for (int j = 0; j < b.length; j++) {
                b[j] = new Point(
                        Integer.parseInt(selectedimage.getBPoints().get(j).getXValue()),
                        Integer.parseInt(selectedimage.getBPoints().get(j).getYValue()));
            }

            // All four channels go into one ToneCurveSubfilter, the only subfilter on myFilter.
            final ToneCurveSubfilter toneCurveSubfilter = new ToneCurveSubfilter(rgb, r, g, b);
            myFilter.addSubFilter(toneCurveSubfilter);
            // Scales to MainBitmap's width and height whatever the input size, e.g. a 200x200
            // input with a 1080x1080 MainBitmap comes back 1080x1080, and the curve is then
            // applied to the scaled result.
            bitmap=Bitmap.createScaledBitmap(bitmap,FilterActivity.MainBitmap.getWidth(),FilterActivity.MainBitmap.getHeight(),true);
           bitmap= myFilter.processFilter(bitmap);

            Log.e("Click", "Clicked");
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    @Override
    public void onClick(View v) {
        // Only LL_done is given this listener, so every click that reaches here is the done
        // action.
        FilterActivity.ManageBackPress(this,getFragmentManager());
    }

    /**
     * Plays the holder_bottom_fast animation on view and detaches the listener when it finishes.
     */
    private void flyIn(final View view) {

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        // The listener is attached after startAnimation; this still works because the animation
        // runs on later frames.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Removes the listener and the finished animation so view holds neither
                // afterwards.
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }
}
