/*
 * Hosts the photo-editing screen: onCreate takes the picked image from CommonUtilities.bitmap as
 * MainBitmap and shows FilterMainFragment in the maincontain container. The effect fragments and
 * this class share state through public static fields. Each effect keeps a text value, where an
 * empty string means not applied, and an int slider progress; ClearEffects resets them all.
 * ApplyPreviousEffects rebuilds the picture from a fresh copy of MainBitmap by replaying every
 * stored effect, then shows the result in the image view of the named screen. ManageBackPress
 * closes the sticker panel, asks before leaving the editor, or returns from an effect screen to a
 * new main fragment.
 */
package com.bramerel.squarephotolab.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bramerel.squarephotolab.Fragments.BrightnessFragment;
import com.bramerel.squarephotolab.Fragments.ContrastFragment;
import com.bramerel.squarephotolab.Fragments.CurveFragment;
import com.bramerel.squarephotolab.Fragments.FilterMainFragment;
import com.bramerel.squarephotolab.Fragments.SaturationFragment;
import com.bramerel.squarephotolab.Fragments.StickerFragment;
import com.bramerel.squarephotolab.Fragments.TextFragment;
import com.bramerel.squarephotolab.Fragments.VignetteFragment;
import com.bramerel.squarephotolab.R;
import com.bramerel.squarephotolab.Utils.CommonUtilities;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

/**
 * The type Filter activity.
 */
public class FilterActivity extends FragmentActivity {

    /**
     * The constant MainBitmap.
     */
    public static Bitmap MainBitmap;
    /**
     * The Last brightness.
     */
/*STORE LAST PROGRESS VALUE OF ALL EFFECT. */
    public static String LastBrightness = "";
    /**
     * The Last contrast.
     */
    public static String LastContrast = "";
    /**
     * The Last saturation.
     */
    public static String LastSaturation = "";
    /**
     * The Last vignette.
     */
    public static String LastVignette = "";
    /**
     * The Last curve.
     */
    public static String LastCurve = "";

    /**
     * The Last contrast progress.
     */
    public static int LastContrastProgress;
    /**
     * The Last saturation progress.
     */
    public static int LastSaturationProgress;
    /**
     * The Last vignette progress.
     */
    public static int LastVignetteProgress;
    /**
     * The Last brightness progress.
     */
    public static int LastBrightnessProgress;
    /**
     * The Activity.
     */
    public static Activity activity;
    /**
     * The Context.
     */
    public static Context context;
    /**
     * The constant TextImageBitmap.
     */
    public static Bitmap TextImageBitmap;
    /**
     * The constant ThirdFinalBitmap.
     */
    public static Bitmap ThirdFinalBitmap;
    /**
     * The Secondary bitmap.
     */
    public static Bitmap SecondaryBitmap;
    /**
     * The Obj brightness.
     */
    public static BrightnessSubfilter objBrightness;
    /**
     * The Obj contrast.
     */
    public static ContrastSubfilter objContrast;
    /**
     * The Obj saturation.
     */
    public static SaturationSubfilter objSaturation;
    /**
     * The Obj vignette.
     */
    public static VignetteSubfilter objVignette;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity);
        // The instance goes into the static context and activity fields before anything else,
        // because ManageBackPress and the vignette step of ApplyPreviousEffects reach the screen
        // only through them.
        context = this;
        activity = this;
        // A new photo starts with no effect applied.
        ClearEffects();
        // CommonUtilities.bitmap must already hold the picked image; if it is null, the copy on
        // the next line throws and the screen does not open.
        MainBitmap = CommonUtilities.bitmap;
        // Bitmap.copy with true yields a mutable bitmap, so ThirdFinalBitmap starts as an editable
        // duplicate while MainBitmap stays as the base that every re-render copies from.
        ThirdFinalBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);
        Fragment mainFragment = new FilterMainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The main fragment fills maincontain; effect screens later replace it in the same
        // container.
        fragmentManager.beginTransaction().replace(R.id.maincontain, mainFragment).commit();

    }

    /**
     * Drops the stored values of every effect and the curve.
     */
    public static void ClearEffects() {
        // ApplyPreviousEffects decides whether to replay each effect from these strings alone, so
        // each progress value is zeroed along with its string to keep every pair consistent.
        LastBrightness = "";
        LastBrightnessProgress = 0;

        LastContrast = "";
        LastContrastProgress = 0;

        LastSaturation = "";
        LastSaturationProgress = 0;

        LastVignette = "";
        LastVignetteProgress = 0;

        // The curve has no progress value; its whole setting lives in the LastCurve string handed
        // to CurveFragment.getCurvedBitmap.
        LastCurve = "";
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment back stack is never popped here;
        // ManageBackPress decides every outcome from the fragment now in maincontain.
        Fragment frag = getSupportFragmentManager().findFragmentById(com.bramerel.squarephotolab.R.id.maincontain);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // ManageBackPress is static and takes the fragment and manager as arguments; a fragment
        // outside its lists, or an empty container giving null, matches no branch and the press is
        // ignored.
        ManageBackPress(frag, fragmentManager);
    }

    /**
     * Manage back press.
     *
     * @param frag            the frag
     * @param fragmentManager the fragment manager
     */
    public static void ManageBackPress(Fragment frag, FragmentManager fragmentManager) {
        /*MANAGE BACK PRESS FOR STICKER FRAGMENT*/
        if (!StickerFragment.counter.equals("")) {
            // A non-empty StickerFragment.counter takes priority over every fragment check: the
            // sticker list layout is passed to SingleflyOut and counter is cleared, so the next
            // back press falls through to the fragment branches.
            StickerFragment.SingleflyOut(StickerFragment.FL_recycler_sticker);
            StickerFragment.counter = "";
        } else if (frag instanceof FilterMainFragment) {
            // On the main screen back asks for confirmation first; the dialog uses the static
            // context, so onCreate must have run.
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("You want to close ...!")
                    .setCancelText("No")
                    .setConfirmText("Yes")
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // No closes only the dialog and leaves the editor as it is.
                            sDialog.cancel();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Yes opens MainActivity and finishes this screen; the static effect
                            // values stay set here, and the next onCreate clears them through
                            // ClearEffects.
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    })
                    .show();

        } else if (frag instanceof BrightnessFragment || frag instanceof ContrastFragment || frag instanceof SaturationFragment || frag instanceof VignetteFragment || frag instanceof TextFragment || frag instanceof CurveFragment || frag instanceof StickerFragment) {
            // Every effect screen goes back to a fresh FilterMainFragment rather than popping the
            // back stack.
            Fragment fragment = new FilterMainFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Configuration configuration = activity.getResources().getConfiguration();
            // In portrait the switch back to the main fragment is recorded on the back stack; in
            // landscape the replace happens with no back-stack entry.
            int ori = configuration.orientation;
            fragmentTransaction.replace(R.id.maincontain, fragment);
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();

        }
    }

    /**
     * Apply previous effects bitmap.
     *
     * @param CurrentFragment the current fragment
     * @return the bitmap
     */
    public static Bitmap ApplyPreviousEffects(String CurrentFragment) {
        // CurrentFragment selects which screen's image view gets the result and which effect runs
        // last. An unknown name matches no case and changes nothing. The method returns null in
        // every case, so callers read the outcome from ThirdFinalBitmap or the view.
        switch (CurrentFragment) {
            case "MainFragment":
                // Every case starts from a new copy of MainBitmap, so replaying never stacks on an
                // earlier render. Here the order is contrast, saturation, vignette, brightness,
                // then curve, and the curve's output becomes ThirdFinalBitmap.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);
                /*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    // Progress is widened to float before dividing: 50 gives 50f / 100 = 0.5f,
                    // whereas int division 50 / 100 would give 0. The 1.2f passed to the
                    // constructor is replaced by setContrast.
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    SecondaryBitmap = objContrast.process(SecondaryBitmap);

                }
				/*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    // Same float scaling as contrast: progress 30 gives level 0.3f, overriding the
                    // constructor's 1.2f.
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    SecondaryBitmap = objSaturation.process(SecondaryBitmap);

                }
				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    // Unlike contrast and saturation, the vignette progress goes to setAlpha
                    // unscaled, so progress 120 is alpha 120; the filter takes the static context.
                    objVignette.setAlpha(LastVignetteProgress);
                    SecondaryBitmap = objVignette.process(SecondaryBitmap);

                }
				/*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    // LastBrightness itself, not LastBrightnessProgress, supplies the level, so it
                    // must hold integer text such as "30"; any other non-empty text makes parseInt
                    // throw NumberFormatException.
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    SecondaryBitmap = objBrightness.process(SecondaryBitmap);
                }
                 /*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    ThirdFinalBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                } else {
                    // With no curve stored, ThirdFinalBitmap is the same object as
                    // SecondaryBitmap, not a copy.
                    ThirdFinalBitmap = SecondaryBitmap;
                }

                // FilterMainFragment.MainImageView must already be set, since the result is pushed
                // straight into it.
                FilterMainFragment.MainImageView.setImageBitmap(ThirdFinalBitmap);

                break;

            case "Curve": {
                // Same steps and order as the main case; only the target view differs.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);
                /*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    SecondaryBitmap = objContrast.process(SecondaryBitmap);

                }
				/*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    SecondaryBitmap = objSaturation.process(SecondaryBitmap);

                }
				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    objVignette.setAlpha(LastVignetteProgress);
                    SecondaryBitmap = objVignette.process(SecondaryBitmap);

                }
				/*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    SecondaryBitmap = objBrightness.process(SecondaryBitmap);

                }
                 /*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    ThirdFinalBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                } else {
                    ThirdFinalBitmap = SecondaryBitmap;
                }

                // The result goes to the curve screen's image view.
                CurveFragment.imageView.setImageBitmap(ThirdFinalBitmap);

            }
            break;


            case "Brightness": {
                // For the brightness screen, brightness moves to the end of the chain, after the
                // curve, so SecondaryBitmap ends up holding every stored effect except brightness.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);
                /*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    SecondaryBitmap = objContrast.process(SecondaryBitmap);

                }
				/*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    SecondaryBitmap = objSaturation.process(SecondaryBitmap);

                }
				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    objVignette.setAlpha(LastVignetteProgress);
                    SecondaryBitmap = objVignette.process(SecondaryBitmap);
                }
                 /*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    SecondaryBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                }
				/*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    // Brightness runs on a copy, so SecondaryBitmap keeps the image without it
                    // while ThirdFinalBitmap gets it; with no brightness stored both fields refer
                    // to one bitmap.
                    ThirdFinalBitmap = objBrightness.process(SecondaryBitmap.copy(SecondaryBitmap.getConfig(), true));
                } else {
                    ThirdFinalBitmap = SecondaryBitmap;
                }
                BrightnessFragment.imgMain.setImageBitmap(ThirdFinalBitmap);
            }
            break;

            case "Contrast": {
                // Contrast moves to the end: brightness, saturation, vignette and curve go into
                // SecondaryBitmap first, in that order, with brightness first rather than fourth
                // as in the main case.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);


                /*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    SecondaryBitmap = objBrightness.process(SecondaryBitmap);

                }

				/*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    SecondaryBitmap = objSaturation.process(SecondaryBitmap);

                }
				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    objVignette.setAlpha(LastVignetteProgress);
                    SecondaryBitmap = objVignette.process(SecondaryBitmap);
                }
                 /*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    SecondaryBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                }
                /*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    // Contrast runs on a copy, so the bitmap without contrast stays in
                    // SecondaryBitmap, apart from ThirdFinalBitmap.
                    ThirdFinalBitmap = objContrast.process(SecondaryBitmap.copy(SecondaryBitmap.getConfig(), true));
                } else {
                    ThirdFinalBitmap = SecondaryBitmap;
                }
                ContrastFragment.imgMain.setImageBitmap(ThirdFinalBitmap);
            }
            break;

            case "Saturation": {
                // Saturation is held back: brightness, contrast, vignette and curve are applied to
                // SecondaryBitmap first.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);
                /*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    SecondaryBitmap = objBrightness.process(SecondaryBitmap);

                }
				/*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    SecondaryBitmap = objContrast.process(SecondaryBitmap);
                }
				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    objVignette.setAlpha(LastVignetteProgress);
                    SecondaryBitmap = objVignette.process(SecondaryBitmap);
                }
				/*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    SecondaryBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                }
                /*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    // Saturation is applied last on a copy, with the same split between
                    // SecondaryBitmap and ThirdFinalBitmap as the other effect screens.
                    ThirdFinalBitmap = objSaturation.process(SecondaryBitmap.copy(SecondaryBitmap.getConfig(), true));
                } else {
                    ThirdFinalBitmap = SecondaryBitmap;
                }
                SaturationFragment.imgMain.setImageBitmap(ThirdFinalBitmap);
            }
            break;

            case "Vignette": {
                // Vignette is held back: brightness, contrast, saturation and curve are applied to
                // SecondaryBitmap first.
                SecondaryBitmap = MainBitmap.copy(MainBitmap.getConfig(), true);

				/*APPLY BRIGHTNESS EFFECT*/
                if (!LastBrightness.equals("")) {
                    objBrightness = new BrightnessSubfilter(0);
                    objBrightness.setBrightness(Integer.parseInt(LastBrightness));
                    SecondaryBitmap = objBrightness.process(SecondaryBitmap);

                }

				/*APPLY CONTRAST EFFECT*/
                if (!LastContrast.equals("")) {
                    objContrast = new ContrastSubfilter(1.2f);
                    float fp = LastContrastProgress;
                    objContrast.setContrast(fp / 100);
                    SecondaryBitmap = objContrast.process(SecondaryBitmap);

                }
				/*APPLY SATURATION EFFECT*/
                if (!LastSaturation.equals("")) {
                    objSaturation = new SaturationSubfilter(1.2f);
                    float fp = LastSaturationProgress;
                    objSaturation.setLevel(fp / 100);
                    SecondaryBitmap = objSaturation.process(SecondaryBitmap);

                }
				/*APPLY CURVE EFFECT*/
                if (!LastCurve.equals("")) {
                    SecondaryBitmap = CurveFragment.getCurvedBitmap(LastCurve, SecondaryBitmap);
                }

				/*APPLY VIGNETTE EFFECT*/
                if (!LastVignette.equals("")) {
                    objVignette = new VignetteSubfilter(context, 0);
                    objVignette.setAlpha(LastVignetteProgress);
                    // Vignette runs last on a copy, leaving SecondaryBitmap without it.
                    ThirdFinalBitmap = objVignette.process(SecondaryBitmap.copy(SecondaryBitmap.getConfig(), true));
                } else {
                    ThirdFinalBitmap = SecondaryBitmap;
                }

                // The result goes to the vignette screen's image view.
                VignetteFragment.imgMain.setImageBitmap(ThirdFinalBitmap);
            }
            break;
        }
        return null;
    }
}
