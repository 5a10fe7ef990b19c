/*
 * Shows a full-screen interstitial for the read/download flow and reports the end of the flow
 * through one adClose callback. loadFullScreen resets the flags, starts a 2-second timer and
 * requests an ad, and the first of these to finish decides the outcome. An ad that loads in time
 * is shown, and adClose fires when the user closes it. If the timer runs out first, it fires
 * adClose and a late ad is never shown. A failed load fires adClose unless the timer already has.
 * The listener is read when each event fires, so it must be set before these events arrive.
 */
package com.telrazo.bookshelf.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ReadDownloadFullScreenUtils {
    /**
     * Single shared instance, so the flags, the timer and the listener carry over between screens.
     */
    private static ReadDownloadFullScreenUtils readDownloadFullScreenUtils;
    private Activity mActivity;
    MyCountDownTimer countDownTimer;
    /**
     * Set when the timer runs out; it blocks showing a late ad and a second adClose after a failed
     * load.
     */
    private boolean timeFinsh = false;
    /**
     * Set once an ad has loaded, so the timer does not report adClose for it.
     */
    private boolean showingAd=false;
    private String TAGAD = "ReadDownloadFullScreenUtils";
    private InterstitialAd mInterstitialAd;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static ReadDownloadFullScreenUtils getInstance() {
        if (readDownloadFullScreenUtils == null) {
            synchronized (ReadDownloadFullScreenUtils.class){
                readDownloadFullScreenUtils = new ReadDownloadFullScreenUtils();
            }
        }
        return readDownloadFullScreenUtils;
    }

    public void loadFullScreen(Activity mActivity) {
        this.mActivity = mActivity;
        showingAd=false;
        timeFinsh=false;
        try {
            // An exception from the ad config lookup is only logged, and the load goes on.
            AdEntityUtils.getInstance().getAdEntity().getRead_download().getAdmob_percent();
        } catch (Exception e) {
            Log.e("广告异常" + TAGAD, e.getMessage());
        }
        // Stop an earlier call's timer, so it cannot close or time out this flow.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Fallback timer: closes the flow if no ad is shown within 2 seconds
        countDownTimer=new MyCountDownTimer(2000,1000);
        countDownTimer.start();
        loadGoogleScreen(mActivity);
    }

    /**
     * Does nothing unless the current interstitial has finished loading.
     */
    public void showFullScreen() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();

    }

    private void loadGoogleScreen(Activity activity) {
        // Each call replaces the previous interstitial with a new one bound to the given activity.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(googleFullScreenListener);

    }

    /**
     * Turns SDK events into the timer and flag logic and the caller's adClose.
     */
    private AdListener googleFullScreenListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // Reached only after an ad was shown, so this is the adClose for the normal path.
            if (mAdListener != null) {
                mAdListener.adClose();
            }
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);

            Log.e(TAGAD, i+ "error");
            if (countDownTimer!=null){
                countDownTimer.cancel();
                // Nulling the timer after cancelling it stops its onFinish from firing a second
                // adClose.
                countDownTimer=null;
            }
            // The timer has already reported adClose once it ran out.
            if (!timeFinsh && mAdListener != null) {
                mAdListener.adClose();
            }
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
            showingAd=true;
            if (countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer=null;
            }
            // If the timer already fired adClose, the loaded ad is kept but not shown.
            if (!timeFinsh)
            showFullScreen();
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

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            Log.e(TAGAD,"倒计时结束"+showingAd);
            timeFinsh=true;
            // Only reached when no ad loaded in time, because onAdLoaded cancels the timer.
            if (!showingAd)
            if (mAdListener != null) {
                mAdListener.adClose();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAGAD,"倒计时"+millisUntilFinished);

        }
    }



    public void setmAdListener(DownlnloadFullScreenListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    private DownlnloadFullScreenListener mAdListener;

    public interface DownlnloadFullScreenListener {
        void adClose();
    }
}
