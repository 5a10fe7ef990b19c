/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: not the real SDK.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no dimensions, unlike the real 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
