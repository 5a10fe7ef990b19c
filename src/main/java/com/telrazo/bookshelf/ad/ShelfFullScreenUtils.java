/*
 * Loads and shows a full-screen ad for the shelf screen within a 2-second window, signals the
 * caller with adClose, and stores the day an ad was shown. The ad unit id comes from the
 * AdEntityUtils config. If that id is empty or the lookup throws, no ad is requested and only the
 * timer ends the flow, with adClose after about 2 seconds. An ad that loads in time is shown and
 * the date is saved, and adClose fires when the user closes it. If the timer runs out first, it
 * fires adClose and a late ad is never shown. A failed load cancels the timer and fires adClose
 * unless the timer already has.
 */
package com.telrazo.bookshelf.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShelfFullScreenUtils {
    /**
     * Single shared instance, so the flags, the timer and the listener carry over between calls.
     */
    private static ShelfFullScreenUtils shelfFullScreenUtils;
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
    private String TAGAD = "ShelfFullScreenUtils";
    private InterstitialAd mInterstitialAd;

    public static ShelfFullScreenUtils getInstance() {
        if (shelfFullScreenUtils == null) {
            synchronized (ShelfFullScreenUtils.class){
                shelfFullScreenUtils = new ShelfFullScreenUtils();
            }
        }
        return shelfFullScreenUtils;
    }

    public void loadFullScreen(Activity mActivity) {
        this.mActivity = mActivity;
        showingAd=false;
        timeFinsh=false;
        // Stop an earlier call's timer, so it cannot close or time out this flow.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Fallback timer: closes the flow if no ad is shown within 2 seconds
        countDownTimer=new MyCountDownTimer(2000,1000);
        countDownTimer.start();
        loadGoogleScreen(mActivity);
    }

    public void showFullScreen() {
        // The date below is written only when an ad is actually shown, not when one only loads.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Remember the day the ad was last shown
            SharedPreferences sharedPreferences = mActivity.getSharedPreferences("data", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Stores the current day under the key "date" in the private "data" preferences, as a
            // "yyyy-MM-dd" string in the device's default time zone.
            edit.putString("date",new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            // commit writes to storage at once and blocks the calling thread until the write is
            // done.
            edit.commit();
        }
    }

    private void loadGoogleScreen(Activity activity) {
        // Starts empty, so a failed config lookup falls into the early return below.
        String admobId="";
        try {
            admobId = AdEntityUtils.getInstance().getAdEntity().getShelf_fullscreen().getAdmob_id();
        } catch (Exception e) {
            Log.e("广告异常" + TAGAD, e.getMessage());
        }
        // With no id, no request is made and the running timer alone delivers adClose.
        if (admobId == null || admobId.length()==0) return;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(admobId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(googleFullScreenListener);

    }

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
            Log.e(TAGAD,"loadsuccess");
            if (countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer=null;
            }
            showingAd=true;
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

    public void setmAdListener(ShelfFullScreenListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    private ShelfFullScreenListener mAdListener;

    public interface ShelfFullScreenListener {
        void adClose();
    }
}
