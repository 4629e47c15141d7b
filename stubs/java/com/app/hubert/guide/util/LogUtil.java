// Stand-in for NewbieGuide 2.x (com.app.hubert.guide), written for this project from its callers: its logger.
package com.app.hubert.guide.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "NewbieGuide";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
