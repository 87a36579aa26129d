/*
 * Stand-in for the photo filter library, which the registry does not serve (see README,
 * "Stand-ins"): runs its subfilters in the order they were added.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter subFilter : subFilters) {
            bitmap = subFilter.process(bitmap);
        }
        return bitmap;
    }
}
