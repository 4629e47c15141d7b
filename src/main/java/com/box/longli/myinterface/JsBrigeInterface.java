/*
 * Bridge object a WebView exposes to page JavaScript, which can call only its @JavascriptInterface
 * methods. Both methods cast the stored context to Activity, so it must be an Activity or the call
 * fails with a ClassCastException.
 */
package com.box.longli.myinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.box.longli.activity.function.login.LoginActivity;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;
import com.box.longli.util.LogUtils;
import com.box.longli.util.Util;

public class JsBrigeInterface {
    private WebView webView;
    private Context context;

    public JsBrigeInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void onGameClick(String id, String eidtion) {
        LogUtils.e("onGameClick: " + id + " eidtion= " + eidtion);
        // The login flag is read at call time, and logged-out users go to the login screen instead
        // of the game.
        if (AppService.isLogined) {
            Util.skipUrlScheme(context, id, eidtion);
        } else {
            Util.skip((Activity) context, LoginActivity.class);
        }
    }

    /**
     * h5发送游戏盒子
     */
    @JavascriptInterface
    public void openGameBox(String gameId) {
        // If the package reported for this context is installed, the current Activity is just
        // finished. Otherwise the web page opens with the agent id as its channel parameter.
        if (APPUtil.isAppInstalled(context, APPUtil.getPackageName(context))) {
            ((Activity) context).finish();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://m.gamebox.example/index.php?channel=" + APPUtil.getAgentId(context)));
            context.startActivity(intent);
        }
    }
}
