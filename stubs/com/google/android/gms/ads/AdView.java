/*
 * Stand-in for the Google Mobile Ads banner. No ad network is reached: a request stays pending,
 * so the banner never loads on its own and the layout keeps it hidden. Only a test may play the
 * network's answer, through finishLoading and failLoading.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Request ignored; the real banner fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    /** For tests: the pending request is answered with an ad. */
    public void finishLoading() {
        mAdListener.onAdLoaded();
    }

    /** For tests: the pending request fails with the given error code. */
    public void failLoading(int errorCode) {
        mAdListener.onAdFailedToLoad(errorCode);
    }
}
