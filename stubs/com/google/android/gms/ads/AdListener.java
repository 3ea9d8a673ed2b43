/*
 * Stand-in for the Google Mobile Ads listener: the callbacks the app overrides, each doing nothing here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
