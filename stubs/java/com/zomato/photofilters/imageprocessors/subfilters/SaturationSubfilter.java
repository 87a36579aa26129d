/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): scales each channel's distance from the pixel's grey by the level.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubfilter {

    private float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    @Override
    void filter(int[] rgb, int x, int y, int width, int height) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = clamp(grey + (rgb[i] - grey) * level);
        }
    }
}
