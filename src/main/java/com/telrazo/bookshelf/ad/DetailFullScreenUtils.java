/*
 * Shows a detail-placement interstitial, racing the ad load against a two-second countdown and
 * reporting the end of the flow through DetailFullScreenListener.adClose. loadFullScreen resets
 * the showingAd and timeFinsh flags, restarts the timer and requests an ad with Detail's admob_id.
 * If the ad loads first, it cancels the timer and shows the ad, and adClose follows when the user
 * closes it. If the timer finishes first, adClose fires at once and a later load is not shown. A
 * load failure before the timeout also calls adClose, so each of these paths reports adClose once.
 */
package com.telrazo.bookshelf.ad;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class DetailFullScreenUtils {
    private String TAGAD = "DetailFullScreenUtils";
    private static DetailFullScreenUtils detailFullScreenUtils;
    private boolean timeFinsh = false;
    private boolean showingAd = false;
    MyCountDownTimer countDownTimer;
    private InterstitialAd mInterstitialAd;
    private Activity mActivity;

    public static DetailFullScreenUtils getInstance() {
        if (detailFullScreenUtils == null) {
            synchronized (DetailFullScreenUtils.class) {
                detailFullScreenUtils = new DetailFullScreenUtils();
            }
        }
        return detailFullScreenUtils;
    }

    public void loadFullScreen(Activity activity) {
        mActivity = activity;
        showingAd = false;
        timeFinsh = false;
        try {
            AdEntityUtils.getInstance().getAdEntity().getDetail().getAdmob_percent();
        } catch (Exception e) {
            Log.e("广告异常" + TAGAD, e.getMessage());
        }
        // Stop an earlier call's timer, so it cannot close or time out this flow.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 2000 ms in total with ticks every 1000 ms. The ticks only log, and onFinish sets
        // timeFinsh after two seconds.
        countDownTimer = new MyCountDownTimer(2000, 1000);
        countDownTimer.start();
        // The timer starts before the request, so a request that is skipped or never calls back
        // still ends with adClose from onFinish.
        loadGoogleScreen(activity);
    }

    public void showFullScreen() {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
    }

    private void loadGoogleScreen(Activity activity) {
        try {
            String admobId = AdEntityUtils.getInstance().getAdEntity().getDetail().getAdmob_id();
            // An empty id skips loading, leaving the timer to report adClose. A null id or a
            // missing config throws here instead, is caught, and has the same outcome.
            if (admobId.length() == 0) {
                return;
            }
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(admobId);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(googleFullScreenListener);
        } catch (Exception e) {
            Log.e("广告异常" + TAGAD, e.getMessage());
        }
    }

    /**
     * One listener is shared by every flow. Callbacks read it when they fire, so it only has to be
     * set before the ad or the timer calls back.
     */
    private DetailFullScreenListener mAdListener;

    public void setmAdListener(DetailFullScreenListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    public interface DetailFullScreenListener {
        void adClose();
    }

    private AdListener googleFullScreenListener = new AdListener() {
        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (mAdListener != null) {
                mAdListener.adClose();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            Log.e(TAGAD, errorCode + "error");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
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
            // Marks the flow as owned by the ad, so a timer that was not cancelled in time would
            // not also report adClose from onFinish.
            showingAd = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // An ad that arrives after the two seconds stays loaded but is not shown, because the
            // caller has already been told the flow ended.
            if (!timeFinsh) {
                showFullScreen();
            }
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

        /**
         * @param millisInFuture    从开始调用#start()到倒计时完成并onFinish()方法被调用
         * @param countDownInterval 接收onTick(long)回调的间隔时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e(TAGAD, "倒计时" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            Log.e(TAGAD, "倒计时结束" + showingAd);
            // Set before the check so that a load finishing afterward skips showing the ad and a
            // failure afterward skips a second adClose.
            timeFinsh = true;
            if (!showingAd && mAdListener != null) {
                mAdListener.adClose();
            }
        }
    }
}
