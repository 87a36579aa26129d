/*
 * Lets the user set the brightness of FilterActivity's image with a seek bar. onCreateView
 * inflates the layout and starts a banner ad that goes into its container once loaded. It then
 * wires the reset button, slider and done button to this fragment, restores the last slider
 * position, animates the control panel in and calls FilterActivity.ApplyPreviousEffects. Each
 * slider change maps progress to a brightness value, records both in FilterActivity's static
 * fields and redraws imgMain from a fresh copy of SecondaryBitmap. Reset returns the slider to 50,
 * and done passes control to FilterActivity.ManageBackPress.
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
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;

public class BrightnessFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    static {
        // Loads the NativeImageProcessor library once, when the class is initialized, before any
        // subfilter here processes a bitmap.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Static, so each new instance's onCreateView replaces the views that other code reaches
     * through these fields.
     */
    public static ImageView imgMain;
    public static ImageView reset;
    /**
     * One subfilter is kept and re-tuned with setBrightness on every change instead of being
     * rebuilt.
     */
    BrightnessSubfilter brightnessSubfilter;
    SeekBar seekBar;
    TextView textView;
    LinearLayout linearLayout2;
    LinearLayout LL_done;
    RelativeLayout adViewContainer;
    private Animation animation;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tab_brightness, container, false);

        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Common.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // Clearing first means a repeat onAdLoaded, when adView is already a child of
                    // the container, re-adds it instead of adding a view that already has a
                    // parent; any failure is printed and ignored.
                    adViewContainer.removeAllViews();
                    adViewContainer.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // Declare objects
        textView = (TextView) rootView.findViewById(R.id.textTotal);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBrightness);
        reset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        linearLayout2 = (LinearLayout) rootView.findViewById(R.id.linearLayout2);
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);

        // Starts at brightness 0, but every processing call below sets a new value first, so 0 is
        // never used to draw.
        brightnessSubfilter = new BrightnessSubfilter(0);

        // Register click events

        reset.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        LL_done.setOnClickListener(this);

        // Get current set progress
        try {

            // A stored progress of 0 counts as nothing stored, so the slider keeps its layout
            // value then; setProgress can fire onProgressChanged, which redraws the image for the
            // restored value.
            if(FilterActivity.LastBrightnessProgress>0)
            {
                seekBar.setProgress(FilterActivity.LastBrightnessProgress);
                // Integer percentage of the slider's maximum, e.g. progress 30 with max 100 gives
                // 30%.
                textView.setText(""+(((FilterActivity.LastBrightnessProgress * 100) / (seekBar.getMax())))+"%");
            }
            flyIn(linearLayout2);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        FilterActivity.ApplyPreviousEffects("Brightness");

        return rootView;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.imgReset) {

            // Progress 50 maps to 50 * 1.5 - 50 = 25 in onProgressChanged, so the brightness, the
            // stored string "25" and progress 50 set here agree with what the slider itself would
            // produce.
            brightnessSubfilter.setBrightness(25);
            seekBar.setProgress(50);
            FilterActivity.LastBrightness="25";
            FilterActivity.LastBrightnessProgress=50;

            // 5000 / max is the same percentage onProgressChanged shows for progress 50 (50 * 100
            // / max).
            textView.setText(""+((5000 /(seekBar.getMax())))+"%");
            // Filters a mutable copy of SecondaryBitmap, so each setting starts from the same
            // source pixels instead of building on the previous result.
            imgMain.setImageBitmap(brightnessSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));

        }

        if (v.getId() == R.id.LL_Done) {

            FilterActivity.ManageBackPress(this,getFragmentManager());

        }

    }

    @Override
    public void onProgressChanged(final SeekBar _seekBar, final int progress, final boolean fromUser) {
        try {
            // Brightness is progress * 1.5 - 50, truncated to int: 0 gives -50, 50 gives 25, 100
            // gives 100; the same value is stored as a string in LastBrightness next to the raw
            // progress for later restores.
            brightnessSubfilter.setBrightness((int) (progress * 1.5) - 50);
            FilterActivity.LastBrightness=""+((int) (progress * 1.5) - 50);
            FilterActivity.LastBrightnessProgress=progress;
            textView.setText(""+((progress * 100)/ (seekBar.getMax()))+"%");
            imgMain.setImageBitmap(brightnessSubfilter.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
        } catch (final Exception e) {
            // If any step throws, for example with SecondaryBitmap unset, the trace is printed and
            // imgMain is not updated.
            e.printStackTrace();
        }
    }

    /**
     * Required by OnSeekBarChangeListener; all the work is done per change in onProgressChanged.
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
        // The listener is set after startAnimation; this still works because the animation runs on
        // later frames.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Dropping the listener and clearing the animation leaves view holding neither
                // once it has ended.
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }
}
