/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): darkens the picture towards its corners, with the square of the distance from the
 * centre; alpha 0 leaves it as it is and 255 turns the corners black.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

public class VignetteSubfilter extends PixelSubfilter {

    private int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    void filter(int[] rgb, int x, int y, int width, int height) {
        float dx = (x + 0.5f) / width - 0.5f;
        float dy = (y + 0.5f) / height - 0.5f;
        // 0 at the centre, 1 at a corner
        float distance = (dx * dx + dy * dy) / 0.5f;
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f * distance;
        for (int i = 0; i < 3; i++) {
            rgb[i] = clamp(rgb[i] * keep);
        }
    }
}
