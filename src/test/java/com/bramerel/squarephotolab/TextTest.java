/*
 * Robolectric tests that drive the photo editor's text tool through taps on the hub activity, then
 * check the text view, its panels and the pixels of the picture the hub shows. Each test starts
 * from openText, which opens the text tool on a plain 300 by 300 square, and type enters words
 * through the add-text dialog. The tests read the text through the static field
 * TextFragment.textView, so they rely on the fragment having set it when the text tool opened.
 */
package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Fragments.TextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private static FilterActivity openText() {
        Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A flat dark grey background lets pixels of a bright palette colour be counted as text
        // pixels.
        square.eraseColor(Color.rgb(30, 30, 30));
        FilterActivity hub = Flows.hub(square);
        Flows.tap(hub, R.id.LL_Text);
        return hub;
    }

    private static void type(FilterActivity hub, String text) {
        Flows.tap(hub, R.id.LL_AddText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editBubbleText)).setText(text);
        dialog.findViewById(R.id.btnBubbleOk).performClick();
        Flows.idle();
        assertFalse(dialog.isShowing());
    }

    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact ARGB matches count, so pixels blended at the letter edges are missed;
                // the tests therefore ask for more than 20 rather than an exact number.
                found += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void typedColouredTextIsKeptInTheHubPicture() {
        FilterActivity hub = openText();
        type(hub, "WORD");
        assertEquals("WORD", TextFragment.textView.getText().toString());
        assertTrue(hub.findViewById(R.id.FrameLayoutText).isShown());
        int red = hub.getResources().getIntArray(R.array.BackColor)[2];
        Flows.tap(hub, R.id.LL_TextColor);
        Flows.tapRow((RecyclerView) hub.findViewById(R.id.top_recycler_view), 2, R.id.imgColor);
        // The first Done closes the colour panel, as the panel test also checks; the second
        // commits the text to the hub picture.
        Flows.tap(hub, R.id.LL_Done);

        Flows.tap(hub, R.id.LL_Done);

        Bitmap shown = Flows.shown(hub, R.id.MainImageView);
        assertEquals(300, shown.getWidth());
        assertTrue(count(shown, red) > 20);
        // The top 100 rows of the 300-row picture hold no text pixels, so the text is drawn below
        // the top third.
        assertEquals(0, count(Bitmap.createBitmap(shown, 0, 0, 300, 100), red));
        // later effects apply on top of the text
        Flows.tap(hub, R.id.LL_Brightness);
        ((SeekBar) hub.findViewById(R.id.seekBarBrightness)).setProgress(0);
        Flows.tap(hub, R.id.LL_Done);
        // Brightness progress 0 is expected to lower each channel by 50: a text pixel of (r, g, b)
        // becomes (r-50, g-50, b-50), which shows the later effect acts on the text as well.
        assertTrue(count(Flows.shown(hub, R.id.MainImageView), Color.rgb(Color.red(red) - 50, Color.green(red) - 50, Color.blue(red) - 50)) > 20);
    }

    @Test
    public void closedTextComesBackAsHelloWorldThenTheDialogOpens() {
        FilterActivity hub = openText();
        type(hub, "First");
        Flows.tap(hub, R.id.imgTextClose);
        assertEquals(View.GONE, hub.findViewById(R.id.FrameLayoutText).getVisibility());

        Flows.tap(hub, R.id.LL_AddText);
        assertTrue(hub.findViewById(R.id.FrameLayoutText).isShown());
        // After closing, the add-text button restores the frame with the default text instead of
        // opening the dialog; only the next tap opens it, as type checks.
        assertEquals("Hello World", TextFragment.textView.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(hub, "Again");
        assertEquals("Again", TextFragment.textView.getText().toString());
    }

    @Test
    public void fontColourAndOpacityPanelsChangeTheTextAndApplyClosesThem() {
        FilterActivity hub = openText();
        TextView text = TextFragment.textView;
        Flows.tap(hub, R.id.LL_FontStyle);
        assertEquals("Apply", ((TextView) hub.findViewById(R.id.txtButtonText)).getText().toString());
        RecyclerView fonts = hub.findViewById(R.id.recycler_view);
        assertEquals(3, fonts.getAdapter().getItemCount());
        // Row 2 is expected to be a monospaced font, since equal widths for iiii and MMMM hold
        // only when every glyph has the same advance.
        Flows.tapRow(fonts, 2, R.id.txtFontName);
        assertEquals(text.getPaint().measureText("iiii"), text.getPaint().measureText("MMMM"), 0.01f);
        Flows.tap(hub, R.id.LL_Done);
        assertFalse(fonts.isShown());
        assertTrue(hub.findViewById(R.id.LL_TextMainLayout).isShown());
        assertEquals("Done", ((TextView) hub.findViewById(R.id.txtButtonText)).getText().toString());

        Flows.tap(hub, R.id.LL_TextColor);
        // The two colour lists map rows to the BackColor palette differently: row 1 of the bottom
        // list gives entry 6, while row 2 of the top list gives entry 2.
        Flows.tapRow((RecyclerView) hub.findViewById(R.id.buttom_recycler_view), 1, R.id.imgColor);
        assertEquals(hub.getResources().getIntArray(R.array.BackColor)[6], text.getCurrentTextColor());
        Flows.tap(hub, R.id.LL_Done);
        assertFalse(hub.findViewById(R.id.fragment_TextColor).isShown());

        Flows.tap(hub, R.id.LL_TextOpacity);
        SeekBar opacity = hub.findViewById(R.id.sat_value);
        opacity.setProgress(64);
        TextView percent = hub.findViewById(R.id.txtProgressValue);
        // 64 of 255 is 25.1 percent, shown as 25%, and the text alpha takes the raw ratio 64/255.
        assertEquals("25%", percent.getText().toString());
        assertEquals(64 / 255f, text.getAlpha(), 0.001f);
        Flows.tap(hub, R.id.ic_clear);
        assertEquals("100%", percent.getText().toString());
        assertEquals(1f, text.getAlpha(), 0.001f);
        Flows.tap(hub, R.id.LL_Done);
        assertFalse(hub.findViewById(R.id.fragment_TextOpacity).isShown());
        assertTrue(hub.findViewById(R.id.LL_TextMainLayout).isShown());
    }

    @Test
    public void textFrameFollowsTheFinger() {
        FilterActivity hub = openText();
        type(hub, "Move");
        View frame = hub.findViewById(R.id.FrameLayoutText);
        long now = SystemClock.uptimeMillis();

        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 40, 30, 0));

        // The touch moved from (10, 10) to (40, 30), so the frame shifts by the difference, 30 in
        // x and 20 in y.
        assertEquals(30f, frame.getTranslationX(), 0.01f);
        assertEquals(20f, frame.getTranslationY(), 0.01f);
        assertNotEquals(0, frame.getWidth());
    }
}
