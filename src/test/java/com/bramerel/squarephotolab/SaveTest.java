/*
 * Robolectric tests of the editor hub's save action: the file it writes, its media store row and
 * the preview screen it opens, plus a save whose folder cannot be made and two saves in a row.
 * picture() gives a 400 x 400 bitmap with three known colour regions, so each region can be
 * checked after the edit and JPEG encoding through assertNear. save() taps the save control,
 * requires the hub to finish and returns the intent it started, whose FinalURI extra holds the
 * written path.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Activities.FinalImagePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private static File gallery() {
        return new File(Environment.getExternalStorageDirectory(), "PhotoLab/Gallery");
    }

    /** 400 x 400, larger than the hub's card: top left (100, 50, 50), bottom right (50, 50, 100). */
    private static Bitmap picture() {
        // The grey fill stays visible only in the top right and bottom left quarters, which the
        // first test samples at (390, 10).
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(80, 80, 80));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(100, 50, 50));
        canvas.drawRect(0, 0, 200, 200, paint);
        paint.setColor(Color.rgb(50, 50, 100));
        canvas.drawRect(200, 200, 400, 400, paint);
        return picture;
    }

    /**
     * Compares red, green and blue separately with a tolerance of 4 and ignores alpha, because
     * JPEG encoding shifts colours slightly; the message shows both colours in hex.
     */
    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertEquals(message, Color.red(expected), Color.red(actual), 4);
        assertEquals(message, Color.green(expected), Color.green(actual), 4);
        assertEquals(message, Color.blue(expected), Color.blue(actual), 4);
    }

    private static Intent save(FilterActivity hub) {
        Flows.tap(hub, R.id.LL_Save);
        assertTrue(hub.isFinishing());
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void saveWritesTheWholeEditedPictureAndShowsIt() {
        FilterActivity hub = Flows.hub(picture());
        // At progress 80 the test expects every channel to rise by 70: (100, 50, 50) becomes (170,
        // 120, 120), (50, 50, 100) becomes (120, 120, 170) and grey 80 becomes 150.
        Flows.tap(hub, R.id.LL_Brightness);
        ((SeekBar) hub.findViewById(R.id.seekBarBrightness)).setProgress(80);
        Flows.tap(hub, R.id.LL_Done);

        Intent preview = save(hub);

        // The extra is a plain file path, so it goes straight to File and decodeFile.
        String path = preview.getStringExtra("FinalURI");
        File file = new File(path);
        assertEquals(gallery(), file.getParentFile());
        assertTrue(file.getName().matches("photolab_\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(400, saved.getWidth());
        assertEquals(400, saved.getHeight());
        assertNear(Color.rgb(170, 120, 120), saved.getPixel(10, 10));
        assertNear(Color.rgb(120, 120, 170), saved.getPixel(390, 390));
        assertNear(Color.rgb(150, 150, 150), saved.getPixel(390, 10));
        try (Cursor row = hub.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DISPLAY_NAME + " = ?", new String[]{file.getName()}, null)) {
            assertEquals(1, row.getCount());
        }
        assertEquals(FinalImagePreview.class.getName(), preview.getComponent().getClassName());
        FinalImagePreview shown = Robolectric.buildActivity(FinalImagePreview.class, preview).setup().get();
        assertNear(saved.getPixel(390, 390), Flows.shown(shown, R.id.imgFinalPreview).getPixel(390, 390));
    }

    @Test
    public void saveThatCannotOpenItsFileLeavesTheEditorUsable() throws Exception {
        // a file stands where the PhotoLab folder would be made
        Environment.getExternalStorageDirectory().mkdirs();
        // mkdirs makes sure the storage root exists so createNewFile succeeds; with a plain file
        // named PhotoLab there, the PhotoLab/Gallery folder cannot be created.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoLab").createNewFile());
        FilterActivity hub = Flows.hub(picture());

        Flows.tap(hub, R.id.LL_Save);

        // getLatestDialog is the last dialog Robolectric saw, so a dialog must have been opened
        // during the save and closed after the failure, with the hub still open and nothing
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(hub.isFinishing());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void secondSaveWritesASecondFile() {
        String first = save(Flows.hub(picture())).getStringExtra("FinalURI");

        String second = save(Flows.hub(picture())).getStringExtra("FinalURI");

        // The two saves run moments apart, yet the digits in their file names must differ; the
        // count of two also needs the gallery to hold nothing else.
        assertTrue(!first.equals(second) && new File(first).exists() && new File(second).exists());
        assertEquals(2, gallery().list().length);
    }
}
