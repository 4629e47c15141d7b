// Stand-in for JPush 3.x, old tags API (cn.jpush.android.api), written for this project from its callers:
// there is no push service here; tags are only logged and reported as set.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        Log.d(TAG, "setTags " + tags);
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, null, tags));
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.d(TAG, "reportNotificationOpened " + msgId + " from " + whichPushSDK);
    }
}
