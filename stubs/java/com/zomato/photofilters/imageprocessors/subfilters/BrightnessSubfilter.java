/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): adds the brightness level to red, green and blue.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubfilter extends PixelSubfilter {

    private int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void filter(int[] rgb, int x, int y, int width, int height) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += brightness;
        }
    }
}
