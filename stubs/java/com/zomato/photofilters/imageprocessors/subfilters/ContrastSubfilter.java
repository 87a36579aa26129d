/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): scales each channel's distance from mid-grey by the contrast factor.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubfilter extends PixelSubfilter {

    private float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void filter(int[] rgb, int x, int y, int width, int height) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = clamp((rgb[i] - 128) * contrast + 128);
        }
    }
}
