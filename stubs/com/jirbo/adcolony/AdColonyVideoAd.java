/*
 * Stand-in for an AdColony video ad: it plays nothing, so no listener is ever called.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

    public AdColonyVideoAd(String zoneId) {
    }

    /**
     * Listener dropped; the real ad keeps it.
     */
    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        return this;
    }

    public void show() {
    }
}
