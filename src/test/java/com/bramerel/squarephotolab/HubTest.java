/*
 * Robolectric tests of FilterActivity's main screen, the hub, with its brightness, contrast,
 * saturation and vignette panels. A panel is opened by its button, its SeekBar is set, and Done
 * writes the result into the hub picture. The expected picture is built by running the matching
 * photofilters subfilter on a copy of the same 64 x 64 square. The tests also cover reset, back
 * navigation, the clear icons and the static Last* fields that hold each panel's setting.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Activities.MainActivity;
import com.bramerel.squarephotolab.Fragments.CurveFragment;
import com.bramerel.squarephotolab.Fragments.FilterMainFragment;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    static final int COLOR = Color.rgb(100, 150, 200);

    /**
     * Compares the width and four pixels (two corners, the centre and one inner point) rather than
     * every pixel; the message names the expected colour in hex and its place.
     */
    private static void assertSamePixels(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getWidth(), actual.getWidth());
        for (int[] p : new int[][]{{0, 0}, {32, 32}, {10, 50}, {63, 63}}) {
            assertEquals(Integer.toHexString(expected.getPixel(p[0], p[1])) + " at " + p[0] + "," + p[1],
                    expected.getPixel(p[0], p[1]), actual.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void eachSliderChangesTheHubPictureItsWayAndNoOther() {
        // Each row holds the panel button, the panel view, the SeekBar, a progress and the
        // subfilter that progress must match: brightness 80 is level 70, contrast 150 is 1.5,
        // saturation 20 is 0.2, vignette 200 is 200.
        Object[][] sliders = {
                {R.id.LL_Brightness, R.id.LL_View_Brightness, R.id.seekBarBrightness, 80, new BrightnessSubfilter(70)},
                {R.id.LL_Contrast, R.id.LL_View_Contrast, R.id.seekBarContrast, 150, new ContrastSubfilter(1.5f)},
                {R.id.LL_Saturation, R.id.LL_View_Saturation, R.id.seekBarSaturation, 20, new SaturationSubfilter(0.2f)},
                {R.id.LL_Vignette, R.id.LL_View_Vignette, R.id.seekBarVignette, 200, new VignetteSubfilter(null, 200)}};
        for (Object[] slider : sliders) {
            Bitmap original = Flows.square(COLOR);
            // A new hub per slider keeps one panel's effect out of the next check.
            FilterActivity hub = Flows.hub(original);

            Flows.tap(hub, (int) slider[0]);
            assertTrue(hub.findViewById((int) slider[1]).isShown());
            // While a panel is open, Save and Reset are hidden.
            assertEquals(View.GONE, hub.findViewById(R.id.LL_Save).getVisibility());
            assertEquals(View.GONE, hub.findViewById(R.id.LL_Reset).getVisibility());
            ((SeekBar) hub.findViewById((int) slider[2])).setProgress((int) slider[3]);
            Flows.tap(hub, R.id.LL_Done);

            // Copied to a mutable bitmap for the subfilter, keeping the square given to the hub
            // untouched.
            Bitmap expected = ((SubFilter) slider[4]).process(original.copy(Bitmap.Config.ARGB_8888, true));
            // A setting that left the colour alone would make the comparison below pass trivially.
            assertNotEquals(original.getPixel(0, 0), expected.getPixel(0, 0));
            assertSamePixels(expected, Flows.shown(hub, R.id.MainImageView));
            assertTrue(hub.findViewById(R.id.ll_mainMenu).isShown());
            assertTrue(hub.findViewById(R.id.LL_Save).isShown());
        }
    }

    /**
     * The SeekBar lives in the activity's layout, so it is fetched once and reused when the panel
     * opens again.
     */
    @Test
    public void aReopenedPanelPreviewsItsEffectOnceOnly() {
        Bitmap original = Flows.square(COLOR);
        FilterActivity hub = Flows.hub(original);
        SeekBar seekBar = hub.findViewById(R.id.seekBarBrightness);
        Flows.tap(hub, R.id.LL_Brightness);
        seekBar.setProgress(80);
        Flows.tap(hub, R.id.LL_Done);

        Flows.tap(hub, R.id.LL_Brightness);
        seekBar.setProgress(70);

        // progress 70 is level 55, on the picture without the earlier level 70
        assertSamePixels(new BrightnessSubfilter(55).process(original.copy(Bitmap.Config.ARGB_8888, true)),
                Flows.shown(hub, R.id.MainImageView));
    }

    /**
     * Contrast progress 100 is factor 1.0, so the clear icon's stored "100" leaves the square
     * unchanged even after 180 was previewed.
     */
    @Test
    public void clearIconsPreviewTheClearValues() {
        Bitmap original = Flows.square(COLOR);
        FilterActivity hub = Flows.hub(original);
        Flows.tap(hub, R.id.LL_Contrast);
        ((SeekBar) hub.findViewById(R.id.seekBarContrast)).setProgress(180);

        Flows.tap(hub, R.id.ic_clear_contrast);

        assertSamePixels(original, Flows.shown(hub, R.id.MainImageView));
        assertEquals("100", FilterActivity.LastContrast);
    }

    /**
     * LastCurve is set directly so that reset is seen to clear a curve too. Afterwards every Last*
     * field is empty, brightness sits at its middle, 50, and vignette at 0.
     */
    @Test
    public void resetBringsTheOriginalSquareBack() {
        Bitmap original = Flows.square(COLOR);
        FilterActivity hub = Flows.hub(original);
        Flows.tap(hub, R.id.LL_Brightness);
        ((SeekBar) hub.findViewById(R.id.seekBarBrightness)).setProgress(90);
        Flows.tap(hub, R.id.LL_Done);
        Flows.tap(hub, R.id.LL_Vignette);
        ((SeekBar) hub.findViewById(R.id.seekBarVignette)).setProgress(120);
        Flows.tap(hub, R.id.LL_Done);
        FilterActivity.LastCurve = "3";

        Flows.tap(hub, R.id.LL_Reset);
        Flows.confirm("Are you sure?");

        assertSamePixels(original, Flows.shown(hub, R.id.MainImageView));
        assertEquals("", FilterActivity.LastBrightness + FilterActivity.LastContrast + FilterActivity.LastSaturation
                + FilterActivity.LastVignette + FilterActivity.LastCurve);
        assertEquals(50, ((SeekBar) hub.findViewById(R.id.seekBarBrightness)).getProgress());
        assertEquals(0, ((SeekBar) hub.findViewById(R.id.seekBarVignette)).getProgress());
        // a panel opened after the reset starts from the original too
        Flows.tap(hub, R.id.LL_Saturation);
        Flows.tap(hub, R.id.LL_Done);
        assertSamePixels(original, Flows.shown(hub, R.id.MainImageView));
    }

    /**
     * Back from the curve screen returns to FilterMainFragment; Back on the hub asks first, then
     * starts MainActivity and finishes the hub.
     */
    @Test
    public void backLeadsFromAnEffectScreenToTheHubAndFromTheHubToTheStart() {
        FilterActivity hub = Flows.hub(Flows.square(COLOR));
        Flows.tap(hub, R.id.LL_Filter);
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.maincontain) instanceof CurveFragment);

        hub.onBackPressed();
        Flows.idleFor(1000);
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.maincontain) instanceof FilterMainFragment);

        hub.onBackPressed();
        Flows.idle();
        Flows.confirm("Are you sure?");
        assertEquals(MainActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    /**
     * Level = 1.5 x progress - 50, stored as text: 0 gives -50, 50 gives 25, 100 gives 100, and
     * progress 80 gives the 70 used above.
     */
    @Test
    public void hubStoresTheBrightnessLevelThatTheOtherScreensRead() {
        FilterActivity hub = Flows.hub(Flows.square(COLOR));
        Flows.tap(hub, R.id.LL_Brightness);
        SeekBar seekBar = hub.findViewById(R.id.seekBarBrightness);
        int[][] levels = {{0, -50}, {50, 25}, {100, 100}};
        for (int[] level : levels) {
            seekBar.setProgress(level[0]);
            assertEquals(String.valueOf(level[1]), FilterActivity.LastBrightness);
        }
    }

    /**
     * Opening a panel and pressing Done without moving its slider must leave the square as it was,
     * since nothing is stored for that panel.
     */
    @Test
    public void panelsOpenWithNothingStoredAndChangeNothing() {
        Bitmap original = Flows.square(COLOR);
        FilterActivity hub = Flows.hub(original);
        for (int panel : new int[]{R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Vignette}) {
            Flows.tap(hub, panel);
            assertEquals(View.VISIBLE, hub.findViewById(R.id.LL_Done).getVisibility());
            Flows.tap(hub, R.id.LL_Done);
        }
        assertSamePixels(original, Flows.shown(hub, R.id.MainImageView));
    }

    /**
     * The Last* fields are static and would outlive the first editor; a new editor must start with
     * them empty and show its square unchanged.
     */
    @Test
    public void aNewEditorStartsWithNoEffect() {
        FilterActivity first = Flows.hub(Flows.square(COLOR));
        Flows.tap(first, R.id.LL_Brightness);
        ((SeekBar) first.findViewById(R.id.seekBarBrightness)).setProgress(90);
        Flows.tap(first, R.id.LL_Done);
        first.finish();

        // A different colour, so an effect carried over from the first editor would show.
        Bitmap second = Flows.square(Color.rgb(20, 40, 60));
        FilterActivity hub = Flows.hub(second);

        assertEquals("", FilterActivity.LastBrightness);
        assertSamePixels(second, Flows.shown(hub, R.id.MainImageView));
    }
}
