package com.bramerel.squarephotolab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bramerel.squarephotolab.Activities.MainActivity;
import com.bramerel.squarephotolab.Utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README): Robolectric creates
 * GlobalApplication from the manifest, then the launcher MainActivity, lays the window out at a
 * phone size and this writes a picture of the screen to target/start-screen.png.
 * Run with: mvn test -Dtest=StartApp [-Dsticker.url=http://127.0.0.1:8000/]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("sticker.url") != null) {
            Common.StickerUrl = System.getProperty("sticker.url");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen written to " + file.getAbsolutePath());
    }
}
