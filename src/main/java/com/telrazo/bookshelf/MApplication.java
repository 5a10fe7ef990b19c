/*
 * Stores the Application that the host creates in a static field during onCreate, so getInstance
 * returns null until onCreate has run.
 */
package com.telrazo.bookshelf;

import android.app.Application;

/**
 * The app's Application. The host creates it from the manifest; the ad helpers reach the assets
 * through the instance kept here.
 */
public class MApplication extends Application {
    private static MApplication mApplication;

    public static MApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }
}
