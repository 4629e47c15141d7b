/*
 * Starts from an Intent carrying "url" and "title", and initView hands both to load, which sets up
 * the WebView and begins loading. Subclasses can override initView and call load with their own
 * arguments, as UerAgreementActivity does.
 */
package com.box.longli.activity.forpublic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

/** Shows a web page in the app: startSelf(context, url, title). */
public class H5WebActivity extends BaseActivity {

    public static void startSelf(Context context, String url, String title) {
        context.startActivity(new Intent(context, H5WebActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5_web;
    }

    @Override
    protected void initView() {
        // Either extra may be absent; load then receives null for it.
        load(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
    }

    /** Shows the title (or, with none, the page's own) and loads the url. */
    protected void load(String url, String title) {
        initTitle(title);
        WebView wv = findViewById(R.id.wv);
        // JavaScript and DOM storage are off by default in a WebView, so pages that rely on
        // scripts or localStorage need these two settings.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title argument is captured, so with a null or empty one every page loaded,
                // later navigations included, puts its own title in the bar; a non-empty one is
                // never replaced.
                if (TextUtils.isEmpty(title)) initTitle(pageTitle);
            }
        });
        wv.loadUrl(url);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
