package com.valrilor.etshop.application;

import android.app.Application;

/**
 * The app's Application; getmInstance() serves as a Context where no other is at hand
 * (HttpHelper, AppUtil, CookiesManager). Set in onCreate, before any screen runs.
 */
public class BaseApplication extends Application {

    private static BaseApplication mInstance;

    public static BaseApplication getmInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
