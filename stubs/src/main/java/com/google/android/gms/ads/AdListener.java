/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: not the real SDK.
 */
package com.google.android.gms.ads;

/**
 * Receives an ad's events. Every callback does nothing unless overridden.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
