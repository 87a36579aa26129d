/*
 * Runs the main editing screen over a preview image. Its menu either swaps in another tool
 * fragment or opens one of four slider panels (brightness, contrast, saturation, vignette). Each
 * panel previews one adjustment on FilterActivity.SecondaryBitmap and stores the slider value in
 * FilterActivity's static fields. Opening a panel first rebuilds SecondaryBitmap from MainBitmap
 * with the other stored adjustments, and Done or manageBackpressed then brings the menu back. The
 * view references, context and animation are static fields set in onCreateView, which
 * manageBackpressed and the fly helpers read, so those helpers need onCreateView to have run. Save
 * draws the card's drawing cache at ThirdFinalBitmap's size, writes it as a JPEG, adds a media
 * store row and opens the preview activity.
 */
package com.bramerel.squarephotolab.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Activities.FinalImagePreview;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class FilterMainFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set in onCreateView and used by every fly helper to load its animation, so those helpers
     * cannot run before a view has been created.
     */
    public static Context mContext;
    public static Activity mActivity;
    /**
     * 0 means the menu is showing; onClick sets 2, 3, 4 or 5 for the brightness, contrast,
     * saturation or vignette panel, and manageBackpressed reads it to know which panel to swap
     * out.
     */
    public static int viewCounter = 0;
    /**
     * One field shared by all fly helpers: each call replaces it with a newly loaded animation,
     * and the end listeners clear the listener through this field.
     */
    public static Animation animation;
    public static ImageView MainImageView;
    /**
     * LL_Curve is bound to the view with id LL_Filter; the LL_View_ layouts are the four slider
     * panels, and LL_Done is shown only while a panel is open, in place of LL_Save and LL_Reset.
     */
    public static LinearLayout LL_Curve,
            LL_Contrast, LL_Text, LL_Sticker,
            LL_Brightness, LL_Saturation, LL_Vignette,
            LL_Save, LL_Done, LL_Reset, LL_View_Contrast,
            LL_View_Brightness, LL_View_Saturation, LL_View_Vignette;

    /**
     * Per-slider clear icons; onClick maps each to its Process method with that slider's neutral
     * value.
     */
    public static ImageView ic_clear_brightness, ic_clear_contrast, ic_clear_saturation, ic_clear_vignette;
    public static LinearLayout ll_mainMenu;

    // Seek bars
    public static SeekBar seekBarBrightness;
    /**
     * Brightness has a static reference, while these three are instance fields reached only
     * through this fragment.
     */
    SeekBar seekBarContrast, seekBarSaturation, seekBarVignette;

    //Filter Subject
    BrightnessSubfilter objBrightness;
    /**
     * The subfilter objects are created once and reused: each Process method and applyEffects sets
     * the level again right before calling process, so the constructor values never reach a
     * preview.
     */
    ContrastSubfilter objContrast;
    SaturationSubfilter objSaturation;
    VignetteSubfilter objVignette;

    //TextViews
    TextView txtBrightness, txtContrast, txtSaturation, txtVignette;

    //Library Initializer
    static {
        // Runs once when the class is first loaded, before any subfilter can process, as the
        // photofilters subfilters work through this native library.
        System.loadLibrary("NativeImageProcessor");
    }

    RelativeLayout adViewContainer;
    CardView layoutmain;
    /**
     * Created by showProgress and dismissed inside saveImageToSD, so Save has to show it before
     * calling mergeAndSave.
     */
    ProgressDialog dia;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.filter_main_fragment,
                container, false);
        // The static context is set before flyIn at the end of this method, which loads its
        // animation through it.
        mContext = getActivity();
        mActivity = getActivity();
        layoutmain = (CardView) rootView.findViewById(R.id.layoutmain);
        // The card's drawing cache is enabled here so mergeAndSave can read the whole composed
        // card through getDrawingCache.
        layoutmain.setDrawingCacheEnabled(true);
        layoutmain.buildDrawingCache();


        MainImageView = (ImageView) rootView.findViewById(R.id.MainImageView);

        //initializing layouts
        LL_Curve = (LinearLayout) rootView.findViewById(R.id.LL_Filter);
        LL_Brightness = (LinearLayout) rootView.findViewById(R.id.LL_Brightness);
        LL_Contrast = (LinearLayout) rootView.findViewById(R.id.LL_Contrast);
        LL_Saturation = (LinearLayout) rootView.findViewById(R.id.LL_Saturation);
        LL_Vignette = (LinearLayout) rootView.findViewById(R.id.LL_Vignette);
        LL_Text = (LinearLayout) rootView.findViewById(R.id.LL_Text);
        LL_Sticker = (LinearLayout) rootView.findViewById(R.id.LL_Sticker);
        ll_mainMenu = (LinearLayout) rootView.findViewById(R.id.ll_mainMenu);
        LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_Save = (LinearLayout) rootView.findViewById(R.id.LL_Save);
        LL_Reset = (LinearLayout) rootView.findViewById(R.id.LL_Reset);


        // Starts in menu mode; the four panel cases in onClick invert these three visibilities and
        // manageBackpressed restores them.
        LL_Done.setVisibility(View.GONE);
        LL_Save.setVisibility(View.VISIBLE);
        LL_Reset.setVisibility(View.VISIBLE);

        // onClick dispatches on view ids, so a click on LL_Curve arrives as R.id.LL_Filter.
        LL_Curve.setOnClickListener(this);
        LL_Brightness.setOnClickListener(this);
        LL_Contrast.setOnClickListener(this);
        LL_Saturation.setOnClickListener(this);
        LL_Vignette.setOnClickListener(this);
        LL_Text.setOnClickListener(this);
        LL_Done.setOnClickListener(this);
        LL_Save.setOnClickListener(this);
        LL_Reset.setOnClickListener(this);
        LL_Sticker.setOnClickListener(this);

        //Simple seekbar
        txtBrightness = (TextView) rootView.findViewById(R.id.txtBrightness);
        seekBarBrightness = (SeekBar) rootView.findViewById(R.id.seekBarBrightness);
        ic_clear_brightness = (ImageView) rootView.findViewById(R.id.ic_clear_brightness);
        // The constructor level is a starting value only; ProcessBrightness sets the level
        // computed from the slider before each preview.
        objBrightness = new BrightnessSubfilter(0);
        LL_View_Brightness = (LinearLayout) rootView.findViewById(R.id.LL_View_Brightness);
        seekBarBrightness.setOnSeekBarChangeListener(this);
        ic_clear_brightness.setOnClickListener(this);


        //Simple seekbar
        txtContrast = (TextView) rootView.findViewById(R.id.txtContrast);
        seekBarContrast = (SeekBar) rootView.findViewById(R.id.seekBarContrast);
        ic_clear_contrast = (ImageView) rootView.findViewById(R.id.ic_clear_contrast);
        // Replaced by progress / 100 in ProcessContrast and applyEffects before the subfilter is
        // used.
        objContrast = new ContrastSubfilter(1.2f);
        LL_View_Contrast = (LinearLayout) rootView.findViewById(R.id.LL_View_Contrast);
        seekBarContrast.setOnSeekBarChangeListener(this);
        ic_clear_contrast.setOnClickListener(this);


        //Simple seekbar
        txtSaturation = (TextView) rootView.findViewById(R.id.txtSaturation);
        seekBarSaturation = (SeekBar) rootView.findViewById(R.id.seekBarSaturation);
        ic_clear_saturation = (ImageView) rootView.findViewById(R.id.ic_clear_saturation);
        objSaturation = new SaturationSubfilter(1.2f);
        LL_View_Saturation = (LinearLayout) rootView.findViewById(R.id.LL_View_Saturation);
        seekBarSaturation.setOnSeekBarChangeListener(this);
        ic_clear_saturation.setOnClickListener(this);


        //Simple seekbar
        txtVignette = (TextView) rootView.findViewById(R.id.txtVignette);
        seekBarVignette = (SeekBar) rootView.findViewById(R.id.seekBarVignette);
        ic_clear_vignette = (ImageView) rootView.findViewById(R.id.ic_clear_vignette);
        // The vignette subfilter takes the activity as a context; its alpha starts at 0 and is
        // later set to the raw slider progress.
        objVignette = new VignetteSubfilter(getActivity(), 0);
        LL_View_Vignette = (LinearLayout) rootView.findViewById(R.id.LL_View_Vignette);
        seekBarVignette.setOnSeekBarChangeListener(this);
        ic_clear_vignette.setOnClickListener(this);
        // Plays the entry animation on the menu, which is visible here because no panel is open
        // yet.
        flyIn(ll_mainMenu);

        // Shows the combined result: every stored effect and the curve on top of MainBitmap.
        FilterActivity.ApplyPreviousEffects("MainFragment");
        return rootView;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // fromUser is not checked, so setProgress calls from Reset also land here and store and
        // preview the value just like a drag.
        switch (seekBar.getId()) {
            case R.id.seekBarBrightness:
                ProcessBrightness(progress);
                break;
            case R.id.seekBarContrast:
                ProcessContrast(progress);
                break;
            case R.id.seekBarSaturation:
                ProcessSaturation(progress);
                break;
            case R.id.seekBarVignette:
                ProcessVignette(progress);
                break;
        }
    }


    /**
     * Both tracking callbacks are empty because the preview is redrawn on every progress change,
     * not when the touch ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        // The fragment manager is only used by the curve, text and sticker cases, which replace
        // this fragment in the maincontain container.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        switch (v.getId()) {
            case R.id.LL_Filter:
                CurveFragment curveFragment = new CurveFragment();
                fragmentManager.beginTransaction().replace(R.id.maincontain, curveFragment).commit();
                break;
            case R.id.LL_Brightness:
                // Rebuild the base without this panel's effect before the panel opens, as the
                // panel previews that effect on it. Then swap Save/Reset for Done and
                // record the open panel in viewCounter, which manageBackpressed reads to go back.
                applyEffects(v.getId());
                LL_Save.setVisibility(View.GONE);
                LL_Reset.setVisibility(View.GONE);
                LL_Done.setVisibility(View.VISIBLE);
                flyOutAndIn(ll_mainMenu, LL_View_Brightness);
                viewCounter = 2;
                break;
            case R.id.LL_Contrast:
                applyEffects(v.getId());
                LL_Save.setVisibility(View.GONE);
                LL_Reset.setVisibility(View.GONE);
                LL_Done.setVisibility(View.VISIBLE);
                flyOutAndIn(ll_mainMenu, LL_View_Contrast);
                // 3, 4 and 5 mark the contrast, saturation and vignette panels for
                // manageBackpressed, just as 2 marks brightness.
                viewCounter = 3;
                break;
            case R.id.LL_Saturation:
                applyEffects(v.getId());
                LL_Save.setVisibility(View.GONE);
                LL_Reset.setVisibility(View.GONE);
                LL_Done.setVisibility(View.VISIBLE);
                flyOutAndIn(ll_mainMenu, LL_View_Saturation);
                viewCounter = 4;
                break;
            case R.id.LL_Vignette:
                applyEffects(v.getId());
                LL_Save.setVisibility(View.GONE);
                LL_Reset.setVisibility(View.GONE);
                LL_Done.setVisibility(View.VISIBLE);
                flyOutAndIn(ll_mainMenu, LL_View_Vignette);
                viewCounter = 5;
                break;
            case R.id.LL_Text:
                TextFragment textFragment = new TextFragment();
                fragmentManager.beginTransaction().replace(R.id.maincontain, textFragment).commit();
                break;
            case R.id.LL_Sticker:

                StickerFragment stickerFragment = new StickerFragment();
                fragmentManager.beginTransaction().replace(R.id.maincontain, stickerFragment).commit();
                break;
            // Reapplies progress 50, which ProcessBrightness turns into level (int)(50 * 1.5) - 50
            // = 25, stores it and previews it; the slider itself is not moved by this call.
            case R.id.ic_clear_brightness:
                ProcessBrightness(50);

                break;

            case R.id.ic_clear_contrast:
                // Progress 100 becomes a contrast factor of 100 / 100 = 1.0 in ProcessContrast,
                // and the value 100 is stored.
                ProcessContrast(100);
                break;

            case R.id.ic_clear_saturation:
                // Progress 100 becomes a saturation level of 1.0 in ProcessSaturation, and the
                // value 100 is stored.
                ProcessSaturation(100);
                break;

            case R.id.ic_clear_vignette:
                // Progress 0 sets the vignette alpha to 0 and stores 0.
                ProcessVignette(0);
                break;
            // Bakes every stored slider value into SecondaryBitmap and shows the combined result
            // before going back, so the next tool starts from it.
            case R.id.LL_Done:
                FilterActivity.ApplyPreviousEffects("MainFragment");
                manageBackpressed();
                break;
            case R.id.LL_Save:

                // The dialog must exist before mergeAndSave, because saveImageToSD dismisses dia
                // on both its success and failure paths.
                showProgress();
                mergeAndSave();

                break;
            case R.id.LL_Reset:
                // Only the confirm listener changes any state; the cancel listener just closes the
                // dialog.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Points all three working bitmaps back at the original image and
                                // puts the sliders back to their clear values.
                                FilterActivity.MainBitmap = CommonUtilities.bitmap;
                                FilterActivity.SecondaryBitmap = CommonUtilities.bitmap;
                                FilterActivity.ThirdFinalBitmap = CommonUtilities.bitmap;
                                // setProgress calls onProgressChanged when the value changes, which
                                // stores that slider's value and previews it, so the stored values
                                // of every effect and the curve are cleared after these, and the
                                // preview set back to the original image.
                                seekBarBrightness.setProgress(50);
                                txtBrightness.setText("50 %");

                                seekBarContrast.setProgress(100);
                                txtContrast.setText("50 %");
                                seekBarSaturation.setProgress(100);
                                seekBarVignette.setProgress(0);
                                FilterActivity.ClearEffects();
                                MainImageView.setImageBitmap(CommonUtilities.bitmap);
                                sDialog.cancel();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Rebuilds SecondaryBitmap from MainBitmap by applying the stored slider values in a fixed
     * order: brightness, contrast, saturation, then vignette; a value never set is skipped, as
     * FilterActivity.ApplyPreviousEffects does, and so is the effect of the panel being opened
     * (its button id). Each Process method previews
     * one effect on top of this base, so the base has to be rebuilt before a tool opens, or the
     * earlier adjustments would be missing from the preview.
     */
    private void applyEffects(int panel) {
        // MainBitmap is copied as a mutable bitmap, so the subfilters below work on the copy and
        // MainBitmap itself stays unchanged as the base.
        FilterActivity.SecondaryBitmap = FilterActivity.MainBitmap.copy(
                FilterActivity.MainBitmap.getConfig(), true);
        // LastBrightness holds the brightness level itself.
        if (panel != R.id.LL_Brightness && !FilterActivity.LastBrightness.equals("")) {
            // The stored string is parsed back into an int level; a value that is not an integer
            // would throw NumberFormatException out of this method.
            objBrightness.setBrightness(Integer.parseInt(FilterActivity.LastBrightness));
            // Each step processes a fresh copy of the previous result and stores the output back
            // into SecondaryBitmap, so the adjustments stack in the order written.
            FilterActivity.SecondaryBitmap = objBrightness.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true));
        }

        if (panel != R.id.LL_Contrast && !FilterActivity.LastContrast.equals("")) {
            // LastContrast holds the raw slider progress, so the factor is rebuilt the same way
            // ProcessContrast builds it, for example 150 / 100 = 1.5.
            float progContrast = Integer.parseInt(FilterActivity.LastContrast);
            objContrast.setContrast(progContrast / 100);
            FilterActivity.SecondaryBitmap = objContrast.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true));
        }

        if (panel != R.id.LL_Saturation && !FilterActivity.LastSaturation.equals("")) {
            // Saturation is rebuilt from raw progress the same way, for example progress 100 gives
            // level 1.0.
            float pro_saturation = Integer.parseInt(FilterActivity.LastSaturation);
            objSaturation.setLevel(pro_saturation / 100);
            FilterActivity.SecondaryBitmap = objSaturation.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true));
        }

        if (panel != R.id.LL_Vignette && !FilterActivity.LastVignette.equals("")) {
            // The vignette alpha is the raw stored progress, with no scaling.
            objVignette.setAlpha(Integer.parseInt(FilterActivity.LastVignette));
            FilterActivity.SecondaryBitmap = objVignette.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true));
        }
    }

    /**
     * Always works on a fresh copy of SecondaryBitmap, never on the previewed result, so dragging
     * back and forth does not stack brightness. The slider maps to a level of progress * 1.5 - 50:
     * progress 0 gives -50, 50 gives 25, and 100 gives 100. LastBrightness stores that level, as
     * FilterActivity.ApplyPreviousEffects and BrightnessFragment read it.
     */
    public void ProcessBrightness(int progress) {
        objBrightness.setBrightness((int) (progress * 1.5) - 50);
        FilterActivity.LastBrightness = ((int) (progress * 1.5) - 50) + "";
        // The raw slider position is kept next to the computed level, so readers can restore the
        // slider without inverting the formula.
        FilterActivity.LastBrightnessProgress = progress;
        // Integer division: with a maximum of 200 and progress 150, the label reads 150 * 100 /
        // 200 = 75%.
        txtBrightness.setText(progress * 100 / seekBarBrightness.getMax() + "%");
        MainImageView
                .setImageBitmap(objBrightness.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
    }

    /**
     * Uses progress / 100 as the contrast factor, for example 150 gives 1.5 and 0 gives 0.0. It
     * stores the raw progress in both LastContrast and LastContrastProgress, then previews the
     * result on a fresh copy of SecondaryBitmap, so repeated drags replace the effect instead of
     * adding to it.
     */
    public void ProcessContrast(int progress) {
        float progContrast = progress;
        txtContrast.setText(progress * 100 / seekBarContrast.getMax() + "%");
        Log.e("Progress", "" + progContrast / 100);
        objContrast.setContrast(progContrast / 100);
        FilterActivity.LastContrast = progress + "";
        FilterActivity.LastContrastProgress = progress;
        MainImageView
                .setImageBitmap(objContrast.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
    }

    /**
     * Uses progress / 100 as the saturation level, for example 100 gives 1.0 and 0 gives 0.0. It
     * stores the raw progress twice, as string and int, and previews on a fresh copy of
     * SecondaryBitmap, like the other Process methods.
     */
    public void ProcessSaturation(int progress) {

        float pro_saturation = progress;
        Log.e("Saturation Progress", "" + pro_saturation / 100);
        txtSaturation.setText(progress * 100 / seekBarSaturation.getMax()
                + "%");
        objSaturation.setLevel(pro_saturation / 100);
        FilterActivity.LastSaturation = progress + "";
        FilterActivity.LastSaturationProgress = progress;
        MainImageView
                .setImageBitmap(objSaturation.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));
    }

    /**
     * The alpha, label and both stored values are set before processing. If process throws, the
     * exception is only printed: the preview keeps its previous bitmap, while the new progress
     * stays stored and is applied by later rebuilds.
     */
    public void ProcessVignette(int progress) {

        try {
            objVignette.setAlpha(progress);
            txtVignette.setText(progress * 100 / seekBarVignette.getMax()
                    + "%");
            FilterActivity.LastVignette = progress + "";
            FilterActivity.LastVignetteProgress = progress;
            MainImageView
                    .setImageBitmap(objVignette.process(FilterActivity.SecondaryBitmap.copy(FilterActivity.SecondaryBitmap.getConfig(), true)));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Undoes what onClick did when it opened a panel: the open panel flies out, the menu flies in,
     * viewCounter goes back to 0 and Done is swapped for Save and Reset. With viewCounter at 0 or
     * any value other than 2 to 5 nothing happens. Bitmaps are not touched here; the Done case
     * rebuilds them before calling this.
     */
    public static void manageBackpressed() {
        if (viewCounter != 0) {
            switch (viewCounter) {
                case 2:
                    flyOutAndIn(LL_View_Brightness, ll_mainMenu);
                    viewCounter = 0;
                    LL_Done.setVisibility(View.GONE);
                    LL_Reset.setVisibility(View.VISIBLE);
                    LL_Save.setVisibility(View.VISIBLE);

                    break;
                case 3:
                    flyOutAndIn(LL_View_Contrast, ll_mainMenu);
                    viewCounter = 0;
                    LL_Done.setVisibility(View.GONE);
                    LL_Reset.setVisibility(View.VISIBLE);
                    LL_Save.setVisibility(View.VISIBLE);

                    break;
                case 4:
                    flyOutAndIn(LL_View_Saturation, ll_mainMenu);
                    viewCounter = 0;
                    LL_Done.setVisibility(View.GONE);
                    LL_Reset.setVisibility(View.VISIBLE);
                    LL_Save.setVisibility(View.VISIBLE);

                    break;
                case 5:
                    flyOutAndIn(LL_View_Vignette, ll_mainMenu);
                    viewCounter = 0;
                    LL_Done.setVisibility(View.GONE);
                    LL_Reset.setVisibility(View.VISIBLE);
                    LL_Save.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Chains the two animations: the second view starts flying in only from the first view's end
     * callback, after that view is set to GONE, so the two never animate at the same time.
     */
    public static void flyOutAndIn(final View view, final View viewFlyIn) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);

                flyIn(viewFlyIn);
                // Visibility is set right after the entry animation starts, so a view that was
                // GONE appears as it animates in.
                viewFlyIn.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Plays the same fast exit animation as flyOutAndIn and hides the view at the end, but brings
     * nothing in.
     */
    public static void SingleflyOut(final View view) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);

            }
        });

    }


    /**
     * Same as SingleflyOut except it loads the holder_bottom_back animation instead of the fast
     * one.
     */
    public static void flyOut(final View view) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Plays the fast entry animation only; it never changes visibility, so the caller must make
     * the view visible itself.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });

    }


    /**
     * The output bitmap takes its size from ThirdFinalBitmap, and its content is the card's
     * drawing cache scaled to fill it, so the whole picture as the hub shows it is saved at the
     * picture's size.
     */
    public void mergeAndSave() {
        // An ARGB_8888 bitmap sized to ThirdFinalBitmap, so the saved file has the picture's size
        // whatever size the card has on screen.
        Bitmap bmOverlay = Bitmap.createBitmap(FilterActivity.ThirdFinalBitmap.getWidth(), FilterActivity.ThirdFinalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        // A null source rectangle takes the whole drawing cache, and the destination rectangle
        // stretches it over the full output bitmap.
        canvas.drawBitmap(layoutmain.getDrawingCache(), null, new Rect(0, 0, bmOverlay.getWidth(), bmOverlay.getHeight()), null);
        // The name has the form photolab_ plus a number from 1000000 to 5000000, for example
        // photolab_1234567.jpg.
        saveImageToSD(bmOverlay, "photolab_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * nextInt(n) returns 0 to n - 1, so adding 1 to the span makes the upper limit inclusive: for
     * 1000000 and 5000000 it draws from nextInt(4000001), then shifts the result up by 1000000.
     */
    private int generateRandomName(int lowerLimit, int upperLimit) {
        Random r = new Random();
        return r.nextInt((upperLimit - lowerLimit) + 1) + lowerLimit;
    }

    /**
     * Not cancelable by back press or an outside touch, so it stays until saveImageToSD dismisses
     * it.
     */
    public void showProgress() {
        dia = new ProgressDialog(getActivity());
        dia.setMessage("Loading ...");
        dia.setIndeterminate(false);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Compresses the bitmap at quality 100 into memory first, then writes it to a fixed folder
     * under external storage and creates the folder if needed. After writing, it dismisses the
     * dialog, hands bmp to the preview through CommonUtilities.bitmap, opens FinalImagePreview
     * with the full path, adds a media store row and finishes FilterActivity. It returns the path,
     * or "" when the file cannot be opened or written (the dialog is then dismissed and nothing
     * more is done) or a NullPointerException or ParseException is caught.
     */
    public String saveImageToSD(Bitmap bmp, String filename,
                                Bitmap.CompressFormat format) {

        try {
            // The root of external storage; the gallery folder and the path passed to the preview
            // are both built from it.
            String node = Environment.getExternalStorageDirectory()
                    .toString();

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            // The whole encoded image is held in memory before any file is touched, so a file that
            // fails to open leaves no partly written output from this step.
            bmp.compress(format, 100, bytes);

            File galleryFolder = new File(node + "/PhotoLab" + "/Gallery/");
            if (!galleryFolder.exists()) {
                // The result of mkdirs is not checked; if the folder cannot be made, the failure
                // shows up when FileOutputStream cannot open the file.
                galleryFolder.mkdirs();
            }

            File f = new File(galleryFolder, filename);
            try {
                // A failure here is only printed, because FileOutputStream below creates the file
                // itself when it is missing.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fo = null;

            try {
                fo = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing can be written: the dialog goes and no save is shown.
                dia.dismiss();
                return "";
            }
            try {
                fo.write(bytes.toByteArray());
                fo.close();

                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write releases the file and, as above, shows no save.
                try {
                    fo.close();
                } catch (IOException closing) {
                    closing.printStackTrace();
                }
                dia.dismiss();
                return "";
            }

            // Checked because the failure paths above have already dismissed the dialog before
            // returning.
            if (dia.isShowing()) {
                dia.dismiss();
            }

            // The bitmap handed to the preview is the composed one just written, not one of
            // FilterActivity's working bitmaps.
            CommonUtilities.bitmap = bmp;

            Intent in = new Intent(getActivity(), FinalImagePreview.class);
            in.putExtra("FinalURI", "" + node + "/PhotoLab" + "/Gallery/" + filename);
            // The preview activity starts before the media store row is added and before
            // FilterActivity finishes.
            startActivity(in);

            ContentValues image = new ContentValues();


            String date_string = "04/05/2010";
            SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");

            // Parsing can throw ParseException, which the outer catch logs; the method then
            // returns "" after the preview has already started.
            Date dateObj = curFormater.parse(date_string);
            SimpleDateFormat postFormater = new SimpleDateFormat("MMMM dd, yyyy");


            String newDateStr = postFormater.format(dateObj);

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            image.put(MediaStore.Images.Media.DATE_ADDED, newDateStr);
            image.put(MediaStore.Images.Media.DATE_TAKEN, "");
            image.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);

            File parent = f.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();

            // The bucket id is the hash of the lower-cased parent folder path, and the bucket name
            // is that folder's lower-cased name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // The size is read after the write has closed the stream, so it is the length of the
            // saved file.
            image.put("_size", f.length());
            // The media store names the row's file itself: it refuses a given "_data" path.
            getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // Closes the editing activity through its static reference once the preview is open
            // and the row is inserted.
            FilterActivity.activity.finish();
            return f.getPath();

        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }
}
