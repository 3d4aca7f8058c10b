package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad service (not rebuilt here): the listener that an interstitial calls.
 */
public abstract class AdListener {

    public void onAdClosed() {}

}
