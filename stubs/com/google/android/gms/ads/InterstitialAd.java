/*
 * Stand-in for the Google Mobile Ads interstitial. No ad network is reached: a request stays
 * loading and no ad loads or closes on its own, so nothing is ever paid for by itself. Only a
 * test may play the network and the user, through finishLoading and close.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mAdListener;
    private AdRequest mRequest;
    private boolean mLoaded;
    private boolean mShowing;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Only records the request; the real ad starts a fetch.
     */
    public void loadAd(AdRequest request) {
        mRequest = request;
        mLoaded = false;
    }

    public boolean isLoading() {
        return mRequest != null;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mShowing = mLoaded;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** For tests: the pending request is answered with an ad. */
    public void finishLoading() {
        mRequest = null;
        mLoaded = true;
        mAdListener.onAdLoaded();
    }

    /** For tests: the user closes the ad on screen. */
    public void close() {
        mShowing = false;
        mLoaded = false;
        mAdListener.onAdClosed();
    }
}
