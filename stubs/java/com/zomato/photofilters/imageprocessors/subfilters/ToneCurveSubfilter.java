/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): joins each channel's knots with straight lines into a 0-255 lookup table. The rgb
 * knots act on all three channels first, then the red, green and blue knots on their own; a null
 * set of knots leaves its channel as it is.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubfilter extends PixelSubfilter {

    private final int[] rgbTable;
    private final int[][] channelTables;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbTable = table(rgbKnots);
        channelTables = new int[][]{table(redKnots), table(greenKnots), table(blueKnots)};
    }

    @Override
    void filter(int[] rgb, int x, int y, int width, int height) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = channelTables[i][rgbTable[rgb[i]]];
        }
    }

    private static int[] table(Point[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                table[i] = i;
            }
            return table;
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(p -> p.x));
        for (int i = 0; i < 256; i++) {
            int k = 0;
            while (k < sorted.length - 1 && sorted[k + 1].x < i) {
                k++;
            }
            Point a = sorted[k];
            Point b = sorted[Math.min(k + 1, sorted.length - 1)];
            float y;
            if (i <= a.x) {
                y = a.y;
            } else if (i >= b.x) {
                y = b.y;
            } else {
                y = a.y + (b.y - a.y) * (i - a.x) / (b.x - a.x);
            }
            table[i] = clamp(y);
        }
        return table;
    }
}
