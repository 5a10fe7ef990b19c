/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: not the real SDK.
 * It makes no network call: an ad unit id of the form ca-app-pub-<digits>/<digits> loads, any
 * other fails as an invalid request.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdRequest {
    static final String TAG = "Ads";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /**
     * Answers on the main looper after the caller returns, never inside the call, to the listener
     * that the ad holds by then.
     */
    void load(final String adUnitId, final Result result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean loaded = adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
                Log.i(TAG, (loaded ? "loaded " : "failed to load ") + adUnitId);
                result.onResult(loaded);
            }
        });
    }

    static void tell(AdListener adListener, boolean loaded) {
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            // Every failure gives code 1 here; the real SDK also reports network errors and no
            // fill with other codes.
            adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    interface Result {
        void onResult(boolean loaded);
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
