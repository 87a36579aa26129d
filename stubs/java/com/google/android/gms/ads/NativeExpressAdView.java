/*
 * Stand-in for the ad service's native ad view (see README, "Stand-ins"): an empty view whose ad
 * never loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
