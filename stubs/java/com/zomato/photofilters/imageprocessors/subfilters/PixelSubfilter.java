/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): the pixel loop that the subfilters share. A mutable bitmap is changed in place;
 * an immutable one is copied first.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.SubFilter;

abstract class PixelSubfilter implements SubFilter {

    @Override
    public Bitmap process(Bitmap bitmap) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                int[] rgb = {Color.red(p), Color.green(p), Color.blue(p)};
                filter(rgb, x, y, width, height);
                pixels[y * width + x] = Color.argb(Color.alpha(p), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Changes the red, green and blue levels of the pixel at (x, y); they are clamped after. */
    abstract void filter(int[] rgb, int x, int y, int width, int height);

    static int clamp(float level) {
        return Math.max(0, Math.min(255, Math.round(level)));
    }
}
