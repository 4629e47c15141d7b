/*
 * Writes error-level lines under one fixed tag, only while HttpUrl.getLog() is true; a null
 * message logs "null".
 */
package com.box.longli.util;

import android.util.Log;

import com.box.longli.network.HttpUrl;

public class LogUtils {

    private static final String TAG = "longli";

    /** Logs only in debug builds (HttpUrl.isDebug). */
    public static void e(String msg) {
        if (HttpUrl.getLog()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
