/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: a plain view that a container holds once it has loaded.
 */
public class AdView extends View {
    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Loads without checking that size and unit id were set; the real SDK throws
     * IllegalStateException then.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.load(mAdUnitId, new AdRequest.Result() {
            @Override
            public void onResult(boolean loaded) {
                AdRequest.tell(mAdListener, loaded);
            }
        });
    }
}
