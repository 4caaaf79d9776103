// Stand-in for KLog (not served by any registry): only the members this app calls.
package com.socks.library;

import android.util.Log;

import java.util.Arrays;

public final class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        Log.e(tag, objects.length == 1 ? String.valueOf(objects[0]) : Arrays.toString(objects));
    }
}
