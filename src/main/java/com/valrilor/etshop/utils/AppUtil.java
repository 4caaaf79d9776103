/*
 * Reads device state through the application instance from BaseApplication.getmInstance(), so
 * callers need no Context: network status, dp-to-pixel conversion and the version name.
 */
package com.valrilor.etshop.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrilor.etshop.application.BaseApplication;

/** Helpers on the application context. */
public class AppUtil {

    public static boolean isConnNet() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getmInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service and having no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * BaseApplication.getmInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** versionName of the app, "" if unknown. */
    public static String getVersion() {
        Context context = BaseApplication.getmInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
