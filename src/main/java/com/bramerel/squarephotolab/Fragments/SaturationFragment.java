package com.bramerel.squarephotolab.Fragments;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * Saturation screen of FilterActivity. The hub's saturation panel does this job; FilterActivity
 * only reads the ImageView that shows its result.
 */
public class SaturationFragment extends Fragment {

    public static ImageView imgMain;
}
