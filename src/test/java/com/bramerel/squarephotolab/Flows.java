package com.bramerel.squarephotolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.squarephotolab.Activities.FilterActivity;
import com.bramerel.squarephotolab.Activities.MainActivity;
import com.bramerel.squarephotolab.Utils.CommonUtilities;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The user's path through the app, step by step, for the tests.
 */
final class Flows {

    private Flows() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations and posted work run for the given time. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper while background threads work, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idleFor(250);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A 200 x 100 photo: its top 30 rows blue, the rest red. */
    static Bitmap widePhoto() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(0, 0, 200, 30, blue);
        return photo;
    }

    /** Starts the app, taps the pick button and answers the pick with the photo, as a PNG file. */
    static MainActivity pickPhoto(Bitmap photo) throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.btnPickPhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return activity;
    }

    /** Taps Next on MainFragment and starts the FilterActivity that it asked for. */
    static FilterActivity next(MainActivity activity) {
        activity.findViewById(R.id.LL_Next).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        FilterActivity hub = Robolectric.buildActivity(FilterActivity.class, filter).setup().get();
        idle();
        return hub;
    }

    /** A uniform square of the given colour, as MainFragment hands it on. */
    static Bitmap square(int color) {
        Bitmap square = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        square.eraseColor(color);
        return square;
    }

    /** Opens the editor on the square, as MainFragment's Next does. */
    static FilterActivity hub(Bitmap square) {
        CommonUtilities.bitmap = square;
        FilterActivity hub = Robolectric.buildActivity(FilterActivity.class).setup().get();
        idle();
        return hub;
    }

    /** The picture that the hub shows. */
    static Bitmap shown(Activity activity, int imageViewId) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    /** Taps a view and lets its animations end. */
    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idleFor(1000);
    }

    /** Confirms the SweetAlertDialog that shows last, after checking its title. */
    static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleFor(1000);
    }

    /** Taps the view with the given id in the list's row at the given position. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == viewId ? row : row.findViewById(viewId)).performClick();
        idle();
    }
}
