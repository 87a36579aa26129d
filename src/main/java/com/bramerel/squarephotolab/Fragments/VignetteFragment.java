/*
 * Lets the user set a vignette strength with a seek bar and shows a live preview on imgMain. Each
 * progress change runs a VignetteSubfilter from the photofilters library on a fresh copy of
 * FilterActivity.SecondaryBitmap. It also stores the progress in FilterActivity's static fields,
 * so reopening the fragment restores the last value. The reset icon drops the strength to 1, and
 * Done calls FilterActivity.ManageBackPress.
 */
package com.bramerel.squarephotolab.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.Common;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

public class VignetteFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    RelativeLayout adViewContainer;
    private Animation animation;
    /**
     * Static, so these refer to the views of the most recently created instance.
     */
    public static ImageView imgReset, imgMain;
    SeekBar seekBar;
    TextView textView;
    VignetteSubfilter vignetteSubfilter;
    LinearLayout LL_done,linearLayout5;

    static {
        // Loads the native image library once, when the class is first initialised, before any
        // instance runs the subfilter.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab_vignette, container, false);

        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        textView = (TextView) rootView.findViewById(R.id.textTotal);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        linearLayout5 = (LinearLayout) rootView.findViewById(R.id.linearLayout5);

        LL_done.setVisibility(View.VISIBLE);

        // One subfilter is reused; onProgressChanged sets its alpha to the current progress before
        // each render.
        vignetteSubfilter = new VignetteSubfilter(getActivity(), 0);

        imgReset.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        LL_done.setOnClickListener(this);
        try{
            // The seek bar listener is already attached, so setting a saved progress here runs
            // onProgressChanged and renders the vignette at once, provided the value differs from
            // the bar's current one. A saved value of 0 leaves the bar at its layout default.
            if (FilterActivity.LastVignetteProgress > 0) {
                seekBar.setProgress(FilterActivity.LastVignetteProgress);
                textView.setText(((FilterActivity.LastVignetteProgress) * 100) / seekBar.getMax() + "%");
            }
            flyIn(linearLayout5);
        }catch (Exception e){
            e.printStackTrace();
        }



        FilterActivity.ApplyPreviousEffects("Vignette");

        return rootView;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgReset) {
            // Reset uses strength 1 rather than 0. The label shows 100 / max with integer
            // division, so with a max of 100 it reads 1%. setProgress(1) also runs
            // onProgressChanged when the bar was somewhere else, which saves 1 as the last
            // progress and renders again.
            vignetteSubfilter.setAlpha(1);
            textView.setText((100 / seekBar.getMax() + "%"));
            seekBar.setProgress(1);
            imgMain.setImageBitmap(vignetteSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
        }

        if(view.getId()==R.id.LL_Done){
            FilterActivity.ManageBackPress(this,getFragmentManager());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try{
            // Every step renders from a fresh mutable copy of SecondaryBitmap, so strengths never
            // stack and SecondaryBitmap itself is never handed to the filter. For example,
            // progress 40 on a bar with a max of 100 shows "40%" and saves 40 both as a string and
            // as an int.
            vignetteSubfilter.setAlpha(progress);
            textView.setText((progress * 100) / seekBar.getMax() + "%");
            FilterActivity.LastVignette = "" + progress;
            FilterActivity.LastVignetteProgress = progress;
            imgMain.setImageBitmap(vignetteSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Plays the slide-in animation on view once; when it ends, the listener detaches itself from
     * the animation field and clears the view's animation.
     */
    private void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }
}
