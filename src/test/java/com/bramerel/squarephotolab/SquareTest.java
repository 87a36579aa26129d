/*
 * Robolectric tests of the start screen's step that squares a picked photo on a background and
 * passes it to the editor hub. Each test picks a wide photo through Flows, whose centre is red and
 * whose top is blue, may choose a background, moves on with Next and then reads the squared result
 * from the static CommonUtilities.bitmap. Background pixels are sampled one pixel inside the edges
 * and the photo at the centre.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Activities.MainActivity;
import com.bramerel.squarephotolab.Fragments.MainFragment;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @Test
    public void pickedPhotoIsSquaredOnItsBlurAndHandedToTheEditor() throws Exception {
        MainActivity activity = Flows.pickPhoto(Flows.widePhoto());
        assertTrue(MainFragment.imageBackFlag);

        FilterActivity hub = Flows.next(activity);

        Bitmap square = CommonUtilities.bitmap;
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(Color.RED, square.getPixel(square.getWidth() / 2, square.getHeight() / 2));
        // above the photo lies its blurred top, which is blue
        assertEquals(Color.BLUE, square.getPixel(1, 1));
        assertEquals(Color.BLUE, square.getPixel(square.getWidth() - 2, 1));
        assertTrue(hub.findViewById(R.id.MainImageView).isShown());
    }

    @Test
    public void cancelledPickLeavesTheStartScreen() {
        // A cancelled pick comes back as RESULT_CANCELED with no data; after the main looper runs,
        // mainContainer must hold no fragment and the pick button must still show.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Flows.idle();

        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer));
        assertTrue(activity.findViewById(R.id.btnPickPhoto).isShown());
    }

    @Test
    public void colourSwatchBecomesTheBackground() throws Exception {
        MainActivity activity = Flows.pickPhoto(Flows.widePhoto());
        // Index 4 of the BackColor array is the colour behind row 4 of the swatch list tapped
        // below.
        int swatch = activity.getResources().getIntArray(R.array.BackColor)[4];

        Flows.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 4, R.id.imgPIPFramePreview);
        Flows.next(activity);

        Bitmap square = CommonUtilities.bitmap;
        assertEquals(swatch, square.getPixel(1, 1));
        // Opposite corners both carry the swatch, since the wide photo leaves space above and
        // below it.
        assertEquals(swatch, square.getPixel(square.getWidth() - 2, square.getHeight() - 2));
        assertEquals(Color.RED, square.getPixel(square.getWidth() / 2, square.getHeight() / 2));
    }

    @Test
    public void imageFromEachBackgroundListBecomesTheBackground() throws Exception {
        MainActivity activity = Flows.pickPhoto(Flows.widePhoto());
        // Each pair is the control that opens a background list and the drawable expected at row 1
        // of that list; the same activity is reused, so each pass must replace the previous
        // background.
        int[][] lists = {{R.id.LL_Gradient, R.drawable.gradient_2}, {R.id.LL_Pattern, R.drawable.pattern_2},
                {R.id.LL_Texture, R.drawable.texture_2}, {R.id.LL_Background, R.drawable.background_2}};
        for (int[] list : lists) {
            activity.findViewById(list[0]).performClick();
            Flows.idle();
            Flows.tapRow((RecyclerView) activity.findViewById(R.id.recycler_view), 1, R.id.imgPIPFramePreview);
            activity.findViewById(R.id.LL_Next).performClick();

            // The drawable's top-left colour must appear at (1, 1) of the square while the photo
            // still fills the centre.
            int expected = BitmapFactory.decodeResource(activity.getResources(), list[1]).getPixel(0, 0);
            assertEquals(expected, CommonUtilities.bitmap.getPixel(1, 1));
            assertEquals(Color.RED, CommonUtilities.bitmap.getPixel(CommonUtilities.bitmap.getWidth() / 2, CommonUtilities.bitmap.getHeight() / 2));
        }
    }
}
