/*
 * Shows a Google Mobile Ads banner. loadBannerAd records the activity, container and position,
 * then builds a new AdView of the standard BANNER size with a fixed ad unit id and requests an ad.
 * The view is added only when a load succeeds: the listener then clears the container and inserts
 * it. If the load fails, the container keeps its old children and only the error code is logged.
 */
package com.telrazo.bookshelf.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerUtils {
    private String TAGAD = "BannerUtils";
    private static BannerUtils bannerUtils;
    private String mPosition;
    private Activity mActivity;
    private ViewGroup mViewGroup;

    public static BannerUtils getInstance() {
        if (bannerUtils == null) {
            synchronized (BannerUtils.class) {
                bannerUtils = new BannerUtils();
            }
        }
        return bannerUtils;
    }

    public void loadBannerAd(Activity activity, ViewGroup container, String position) {
        mActivity = activity;
        mViewGroup = container;
        mPosition = position;
        loadgoogleBanner(activity);
    }

    private AdView mAdView;

    private void loadgoogleBanner(Activity activity) {
        Log.i(TAGAD, "loadgoogleBanner: ");
        // Each call replaces mAdView and mViewGroup, and the single shared listener adds whatever
        // view the field holds when a load completes.
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(googleBannerAdListener);
    }

    private AdListener googleBannerAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(TAGAD, errorCode + "");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e(TAGAD, "onAdLoaded");
            // The container is cleared only on success, so a failed load never leaves the slot
            // empty.
            if (mViewGroup != null) {
                mViewGroup.removeAllViews();
                mViewGroup.addView(mAdView);
            }
        }
    };
}
