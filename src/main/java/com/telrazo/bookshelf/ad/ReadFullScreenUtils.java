/*
 * Keeps a full-screen ad for the reading screen preloaded on a shared instance, so callers can
 * show it on demand. loadFullScreen only requests an ad. showFullScreen displays it if it has
 * loaded. Closing a shown ad calls loadFullScreen again with the stored activity, so the next ad
 * is ready. A failed load is not retried here, and nothing can be shown until loadFullScreen is
 * called again.
 */
package com.telrazo.bookshelf.ad;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ReadFullScreenUtils {
    private static ReadFullScreenUtils fullScreenUtils;
    /**
     * Kept so the reload after a close can reuse the activity from the last loadFullScreen call.
     */
    private Activity mActivity;

    private String TAGAD = "FullScreenUtils";
    private InterstitialAd mInterstitialAd;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ReadFullScreenUtils getInstance() {
        if (fullScreenUtils == null) {
            synchronized (ReadFullScreenUtils.class){
                fullScreenUtils = new ReadFullScreenUtils();
            }
        }
        return fullScreenUtils;
    }

    public void loadFullScreen(Activity mActivity) {
        this.mActivity = mActivity;
        try {
            AdEntityUtils.getInstance().getAdEntity().getRead_fullscreen().getAdmob_percent();
        } catch (Exception e) {
            Log.e("广告异常" + TAGAD, e.getMessage());
        }

        loadGoogleScreen(mActivity);
    }

    /**
     * Does nothing when the ad is still loading or failed to load.
     */
    public void showFullScreen() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }

    private void loadGoogleScreen(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(googleFullScreenListener);

    }


    /**
     * Only onAdClosed acts; the other events just call the SDK defaults.
     */
    private AdListener googleFullScreenListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Preload the next interstitial once the current one is closed
            loadFullScreen(mActivity);
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();

        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }
    };

}
