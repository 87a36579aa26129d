/*
 * Stand-in for the ad service's listener (see README, "Stand-ins"). The stand-in views never load
 * an ad, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
