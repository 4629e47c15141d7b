/*
 * Builds an activity page address from the settings bean's activity URL plus the login name, the
 * stored imei and the agent id as query parameters, and shows it in a WebView when the fragment
 * lazily loads. A WebViewClient hands four app schemes to the system, drops other non-web links
 * and loads http and https links in the same view, while a WebChromeClient drives the progress
 * bar. Event codes 50 and 290 rebuild the address and reload it, but only once lazyLoad has
 * created the WebView.
 */
package com.box.longli.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.hubert.guide.util.LogUtil;
import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;
import com.box.longli.myinterface.JsBrigeInterface;
import com.box.longli.service.AppService;
import com.box.longli.util.APPUtil;

public class Activity11Fragment extends LazyLoadFragment {
    private ProgressBar progressView;
    private WebView wv;
    private String url, title;

    @Override
    protected int setContentView() {
        return R.layout.fragment_activity11;
    }

    @Override
    protected void lazyLoad() {
        // With no activity URL in the settings, url becomes empty and is still passed to loadUrl
        // below. Otherwise a base A and login u1 give "A?username=u1&imei=<stored
        // imei>&cpsname=<agent id>".
        if (!TextUtils.isEmpty(AppService.getMboxSettingBean().getActivityUrl())) {
            url = AppService.getMboxSettingBean().getActivityUrl() +
                    "?username=" + AppService.getUserInfo().getUser_login() +
                    "&imei=" + SaveUserInfoManager.getInstance(mActivity).get("imei") +
                    "&cpsname=" + APPUtil.getAgentId(mActivity);
        } else {
            url = "";
        }
        wv = (WebView) findViewById(R.id.gm_webview);
        progressView = (ProgressBar) findViewById(R.id.progress_view);
        progressView.setProgress(0);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);     // 缩放至屏幕大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true); // 允许访问文件
        // Plain file access stays on, but pages loaded from file URLs can reach neither other
        // origins nor other files.
        webSettings.setAllowUniversalAccessFromFileURLs(false);//文件之间不可跨域
        webSettings.setAllowFileAccessFromFileURLs(false);//文件之间不可拿到资源
        webSettings.setAllowContentAccess(true);//使用 ContentProviders 获取 Content数据
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//  缓存策略
        wv.loadUrl(url);
        // Page scripts reach the JsBrigeInterface object under the name JsBridge.
        wv.addJavascriptInterface(new JsBrigeInterface(wv, mActivity), "JsBridge");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the WebView to handle the request itself.
                if (url == null) {
                    return false;
                }
                try {
                    // These four prefixes are given to whatever app handles them. If startActivity
                    // throws, for example with ActivityNotFoundException when no such app is
                    // installed, the catch returns false and the WebView handles the URL itself.
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto://") || url.startsWith("tel://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                String scheme = Uri.parse(url).getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return true;
                }
                // Web links are loaded into this same view, and returning true stops the WebView
                // from loading them a second time itself.
                view.loadUrl(url);
                return true;
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100. Any lower value makes it visible again, so a new
                // navigation after a finished load shows the bar once more.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                getWebTitle();
            }
        });
    }

    /**
     * Reads a copy of the back-forward history and its current entry each time a page title
     * arrives.
     */
    private void getWebTitle() {
        //获取webview的历史记录列表
        WebBackForwardList webBackForwardList = wv.copyBackForwardList();
        //获取当前网页的历史项
        WebHistoryItem currentItem = webBackForwardList.getCurrentItem();
    }

    @Override
    protected void onEventComming(EventCenter event) {
        // Rebuilds the address exactly as lazyLoad does, so the page is reloaded with the current
        // settings and user data.
        if (event.getEventCode() == 50 || event.getEventCode() == 290) {
            if (!TextUtils.isEmpty(AppService.getMboxSettingBean().getActivityUrl())) {
                url = AppService.getMboxSettingBean().getActivityUrl() +
                        "?username=" + AppService.getUserInfo().getUser_login() +
                        "&imei=" + SaveUserInfoManager.getInstance(mActivity).get("imei") +
                        "&cpsname=" + APPUtil.getAgentId(mActivity);
                LogUtil.e(url);
            } else {
                url = "";
            }
            // wv is only assigned in lazyLoad. An event that arrives earlier updates url but loads
            // nothing, and lazyLoad later builds its own url anyway.
            if (wv == null) {
                return;
            }
            wv.loadUrl(url);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true asks the base fragment to deliver events to onEventComming.
        return true;
    }
}
