/*
 * Robolectric tests of the tone-curve screen of FilterActivity and of the curve data behind it.
 * Each test opens the editor on a uniform 64 x 64 square through Flows, so one sampled pixel tells
 * the whole result, and the expected colours are worked out from the curve's knots. They check
 * that a tapped curve replaces the previous one, that Done keeps it in the hub and that a later
 * slider edit keeps it. They also check how DatabaseAdapter returns curves and their points, and
 * how getCurvedBitmap interpolates and treats unknown ids or incomplete points.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Adapter.DatabaseAdapter;
import com.bramerel.squarephotolab.Beans.CurveBean;
import com.bramerel.squarephotolab.Fragments.CurveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CurveTest {

    /**
     * Under Warm, blue 200 lies between the knots 128 and 255, so it maps to 100 + 72 x 130 / 127,
     * about 174; the Warm comment lists no green change, so green stays 150. Invert maps each
     * channel c to 255 - c, so 100, 150 and 200 become 155, 105 and 55.
     */
    static final int COLOR = Color.rgb(100, 150, 200);
    // curve 1 "Warm" of the seed data: red 128 -> 160, blue 128 -> 100 and 255 -> 230
    static final int WARM = Color.rgb(125, 150, 174);
    // curve 5 "Invert"
    static final int INVERT = Color.rgb(155, 105, 55);

    /**
     * The curve list sits behind the LL_Filter button.
     */
    private static FilterActivity openCurves(int color) {
        FilterActivity hub = Flows.hub(Flows.square(color));
        Flows.tap(hub, R.id.LL_Filter);
        return hub;
    }

    /**
     * 32, 32 is the centre of the 64 x 64 square.
     */
    private static int shownCurvePixel(FilterActivity hub) {
        return Flows.shown(hub, R.id.imgCurveMain).getPixel(32, 32);
    }

    /**
     * The strip holds six rows: "Original" and the five curves of the database. Tapping Invert
     * after Warm must show the plain inversion, so curves replace each other instead of stacking.
     */
    @Test
    public void tappedCurveIsAppliedReplacedAndKeptInTheHub() {
        FilterActivity hub = openCurves(COLOR);
        RecyclerView strip = hub.findViewById(R.id.recycler_view);
        assertEquals(6, strip.getAdapter().getItemCount());

        Flows.tapRow(strip, 1, R.id.imgPIPFramePreview);
        assertEquals(WARM, shownCurvePixel(hub));
        Flows.tapRow(strip, 5, R.id.imgPIPFramePreview);
        assertEquals(INVERT, shownCurvePixel(hub));
        Flows.tap(hub, R.id.LL_Done);

        assertEquals(INVERT, Flows.shown(hub, R.id.MainImageView).getPixel(32, 32));
        assertEquals(INVERT, FilterActivity.ThirdFinalBitmap.getPixel(32, 32));
    }

    /**
     * Row 0 is "Original" and brings back the unedited square after a curve.
     */
    @Test
    public void originalShowsThePictureWithoutACurve() {
        FilterActivity hub = openCurves(COLOR);
        RecyclerView strip = hub.findViewById(R.id.recycler_view);
        Flows.tapRow(strip, 1, R.id.imgPIPFramePreview);

        Flows.tapRow(strip, 0, R.id.imgPIPFramePreview);

        assertEquals(COLOR, shownCurvePixel(hub));
    }

    /**
     * Curve 1 is tapped in a first editor, then tapped again in a second one; the second editor
     * must start plain and still apply it.
     */
    @Test
    public void curveTappedInAnEarlierEditorIsAppliedAgain() {
        Flows.tapRow((RecyclerView) openCurves(COLOR).findViewById(R.id.recycler_view), 1, R.id.imgPIPFramePreview);

        FilterActivity hub = openCurves(COLOR);
        assertEquals(COLOR, shownCurvePixel(hub));
        Flows.tapRow((RecyclerView) hub.findViewById(R.id.recycler_view), 1, R.id.imgPIPFramePreview);

        assertEquals(WARM, shownCurvePixel(hub));
    }

    /**
     * Grey 100 brightened by level 40 is 140, and inverting gives 255 - 140 = 115; the order
     * matters, since inverting first would give 155 + 40 = 195.
     */
    @Test
    public void curveStaysInTheHubAfterASlider() {
        FilterActivity hub = openCurves(Color.rgb(100, 100, 100));
        Flows.tapRow((RecyclerView) hub.findViewById(R.id.recycler_view), 5, R.id.imgPIPFramePreview);
        Flows.tap(hub, R.id.LL_Done);

        Flows.tap(hub, R.id.LL_Brightness);
        ((SeekBar) hub.findViewById(R.id.seekBarBrightness)).setProgress(60);
        Flows.tap(hub, R.id.LL_Done);

        // brightness 40, then the inverting curve
        assertEquals(Color.rgb(115, 115, 115), Flows.shown(hub, R.id.MainImageView).getPixel(32, 32));
    }

    /**
     * For each curve, the stored count of a channel, as text, must equal the size of that
     * channel's point list. An unknown id yields an empty bean, not null: a blank id and count and
     * an empty combined point list.
     */
    @Test
    public void curvesOfTheDatabaseHoldTheirPoints() {
        FilterActivity hub = Flows.hub(Flows.square(COLOR));
        DatabaseAdapter db = new DatabaseAdapter(hub);

        ArrayList<CurveBean> curves = db.getCurvePoints();
        assertEquals(5, curves.size());
        for (CurveBean curve : curves) {
            assertEquals(curve.getRPoint(), String.valueOf(curve.getRPoints().size()));
            assertEquals(curve.getBPoint(), String.valueOf(curve.getBPoints().size()));
        }
        CurveBean punch = db.getCurvePointsByCurveId("4");
        assertEquals("Punch", punch.getCurveName());
        assertEquals("4", punch.getGPoint());
        assertEquals("192", punch.getGPoints().get(2).getXValue());
        assertEquals("215", punch.getGPoints().get(2).getYValue());
        CurveBean unknown = db.getCurvePointsByCurveId("99");
        assertEquals("", unknown.getCurveId() + unknown.getRPoint());
        assertTrue(unknown.getRGBPoints().isEmpty());
    }

    @Test
    public void curveQueriesCloseTheirCursors() {
        DatabaseAdapter db = new DatabaseAdapter(Flows.hub(Flows.square(COLOR)));
        // Reset first so cursors opened while building the hub don't count; an unclosed cursor
        // shows up as a close-guard error naming CursorWindow.
        ShadowCloseGuard.reset();

        db.getCurvePoints();
        db.getCurvePointsByCurveId("4");

        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("CursorWindow"));
        }
    }

    @Test
    public void curveAppliesItsCombinedChannelToo() {
        FilterActivity hub = openCurves(COLOR);
        SQLiteDatabase db = hub.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Curve 78 has points only in the combined RGB table, (0,255) and (255,0), so this curve
        // alone inverts every channel.
        db.execSQL("INSERT INTO CurveMaster VALUES (?, ?, ?, ?, ?, ?)", new Object[]{78, 0, 0, 0, 2, "Negative"});
        db.execSQL("INSERT INTO RGBPointMaster (CurveID, XValue, YValue) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{78, 0, 255, 78, 255, 0});
        db.close();

        assertEquals(INVERT, CurveFragment.getCurvedBitmap("78", Flows.square(COLOR)).getPixel(5, 5));
    }

    @Test
    public void checkAppliedCurveTellsANewCurveFromTheSameOne() {
        // True means an id other than the last one checked; repeating "2" gives false, and "3" is
        // new again.
        openCurves(COLOR);
        assertTrue(CurveFragment.CheckAppliedCurve("2"));
        assertFalse(CurveFragment.CheckAppliedCurve("2"));
        assertTrue(CurveFragment.CheckAppliedCurve("3"));
    }

    @Test
    public void curveLooksUpLevelsBetweenItsKnots() {
        openCurves(COLOR);
        Bitmap greys = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        int[] levels = {0, 32, 128, 224, 255};
        for (int i = 0; i < levels.length; i++) {
            greys.setPixel(i, 0, Color.rgb(levels[i], levels[i], levels[i]));
        }

        // Between knots the level is linear. 32 is halfway from 0 to 64, giving 20; 128 is halfway
        // from 64 to 192, giving 40 + 175 / 2 = 127.5, kept as 128; 224 gives 215 + 32 x 40 / 63,
        // about 235.
        Bitmap curved = CurveFragment.getCurvedBitmap("4", greys);

        // knots (0,0) (64,40) (192,215) (255,255)
        int[] expected = {0, 20, 128, 235, 255};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("level " + levels[i], expected[i], Color.red(curved.getPixel(i, 0)));
        }
    }

    @Test
    public void unknownCurveOrMissingPointsLeaveThePictureAsItWas() {
        FilterActivity hub = openCurves(COLOR);
        SQLiteDatabase db = hub.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Curve 77 gets two red points and none in the other channel tables, and id 99 has no row
        // at all; both must return the picture unchanged.
        db.execSQL("INSERT INTO CurveMaster VALUES (?, ?, ?, ?, ?, ?)", new Object[]{77, 5, 2, 2, 2, "Broken"});
        db.execSQL("INSERT INTO RPointMaster (CurveID, XValue, YValue) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{77, 0, 255, 77, 255, 0});
        db.close();
        Bitmap picture = Flows.square(COLOR);

        assertEquals(COLOR, CurveFragment.getCurvedBitmap("99", picture).getPixel(5, 5));
        assertEquals(COLOR, CurveFragment.getCurvedBitmap("77", picture).getPixel(5, 5));
    }
}
