/*
 * Lets the user set the contrast of FilterActivity's image with a seek bar. onCreateView inflates
 * the layout and starts a banner ad that is added to its container once loaded. It then wires
 * reset, slider and done to this fragment, restores the last slider position, animates the panel
 * in and calls FilterActivity.ApplyPreviousEffects("Contrast"). Each slider change sets contrast
 * to progress / 100, stores it and the progress in FilterActivity's static fields, and redraws
 * imgMain from a fresh copy of SecondaryBitmap. Reset moves the slider to 100, a contrast of 1.0,
 * and done hands over to FilterActivity.ManageBackPress.
 */
package com.bramerel.squarephotolab.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;

public class ContrastFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    static {
        // Loads the NativeImageProcessor library once, at class initialization, before any
        // subfilter here runs.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Static, so each new instance's onCreateView replaces the view other code sees through this
     * field, as with imgReset.
     */
    public static ImageView imgMain;
    TextView textView;
    ContrastSubfilter contrastSubfilter;
    SeekBar seekBar;
    public static ImageView imgReset;
    LinearLayout LL_done;
    LinearLayout linearLayout4;
    RelativeLayout adViewContainer;
    private Animation animation;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_tab_contrast, container, false);

        adViewContainer=(RelativeLayout)rootView.findViewById(R.id.adViewContainer);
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
                    // Removing all children first lets a repeat onAdLoaded re-add adView even
                    // though it is already in the container; failures are printed and ignored.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        //Declare Objects
        textView = (TextView) rootView.findViewById(R.id.textTotal);
        seekBar= (SeekBar) rootView.findViewById(R.id.seekBar);
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        linearLayout4 = (LinearLayout) rootView.findViewById(R.id.linearLayout4);
        LL_done.setVisibility(View.VISIBLE);

        // The 1.2f is never used for drawing, because reset and onProgressChanged both call
        // setContrast before process.
        contrastSubfilter = new ContrastSubfilter(1.2f);

        // Register click Listeners
        imgReset.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        LL_done.setOnClickListener(this);

        // Get current set progress
        try {
            // A stored progress of 0 is treated as nothing stored; setProgress can fire
            // onProgressChanged, which redraws for the restored value.
            if(FilterActivity.LastContrastProgress>0)
            {
                seekBar.setProgress(FilterActivity.LastContrastProgress);
                // Integer percentage of the maximum, e.g. progress 150 with max 200 gives 75%.
                textView.setText(""+(((FilterActivity.LastContrastProgress * 100) / (seekBar.getMax())))+"%");
            }
            flyIn(linearLayout4);

        } catch (final Exception e) {
            e.printStackTrace();
        }

        FilterActivity.ApplyPreviousEffects("Contrast");
        return  rootView;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.imgReset) {
            // Progress 100 corresponds to contrast 100 / 100 = 1.0, and 10000 / max is the
            // percentage onProgressChanged shows for progress 100.
            float fp = 100;
            textView.setText(""+((10000)/ (seekBar.getMax()))+"%");
        // LastContrast and LastContrastProgress are not set in this branch; they change only
        // through onProgressChanged, which setProgress fires when the progress actually differs
        // from the current one.
        seekBar.setProgress((int)fp);
        Log.e("Progress",""+(fp / 100.0f));
        contrastSubfilter.setContrast((fp / 100.0f));
        // Processes a mutable copy of SecondaryBitmap so the contrast is always applied to the
        // same source pixels, never to the previous result.
        imgMain.setImageBitmap((contrastSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true))));
        }

        if (v.getId() == R.id.LL_Done) {
            FilterActivity.ManageBackPress(this,getFragmentManager());

        }
    }

    @Override
    public void onProgressChanged(final SeekBar _seekBar, final int progress, final boolean fromUser) {

            // Contrast is progress / 100 as a float: 50 gives 0.5, 100 gives 1.0, 150 gives 1.5.
            final float fp = progress;

            try {

                textView.setText("" + ((progress * 100) / (seekBar.getMax())) + "%");
                Log.e("Progress", "" + (fp / 100.0f));
                contrastSubfilter.setContrast((fp / 100.0f));
                // Stored as the float's string form, e.g. "0.5" for progress 50, next to the raw
                // progress used for restores.
                FilterActivity.LastContrast=""+(fp / (100.0f));
                FilterActivity.LastContrastProgress=progress;
                imgMain.setImageBitmap((contrastSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true))));
            } catch (final Exception e) {
                // A failure, such as SecondaryBitmap being unset, is printed and leaves imgMain
                // unchanged.
                e.printStackTrace();
            }

    }

    /**
     * Required by OnSeekBarChangeListener; changes are handled in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }

    /**
     * Plays the holder_bottom_fast animation on view and detaches the listener when it finishes.
     */
    private void flyIn(final View view) {

        animation = AnimationUtils.loadAnimation(getActivity(), R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Removes the listener and the finished animation from view.
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }
}
