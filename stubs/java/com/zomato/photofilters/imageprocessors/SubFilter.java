/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): one step of a Filter.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {

    /** Changes the pixels of the given bitmap and returns it. */
    Bitmap process(Bitmap bitmap);
}
