/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad. Showing it opens it and then closes it at once, as if the person closed it.
 */
public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener();
    private boolean mLoaded;

    /**
     * The context is ignored here.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loads even with no unit id set, and then fails; the real SDK throws IllegalStateException
     * instead.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.load(mAdUnitId, new AdRequest.Result() {
            @Override
            public void onResult(boolean loaded) {
                mLoaded = loaded;
                AdRequest.tell(mAdListener, loaded);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Does nothing unless loaded; a shown ad is no longer loaded.
     */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        Log.i(AdRequest.TAG, "shown " + mAdUnitId);
        mAdListener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mAdListener.onAdClosed();
            }
        });
    }
}
