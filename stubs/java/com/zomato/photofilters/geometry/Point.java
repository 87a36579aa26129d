/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): a knot of a tone curve, input level x mapped to output level y (0-255).
 */
package com.zomato.photofilters.geometry;

public class Point {

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
