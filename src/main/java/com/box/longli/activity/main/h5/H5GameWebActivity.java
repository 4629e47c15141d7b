package com.box.longli.activity.main.h5;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

/**
 * Plays an H5 game: loads its "open_url" (or "web_url" when there is none) under the game's name.
 */
public class H5GameWebActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_h5game_web;
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("game_name"));
        String url = getIntent().getStringExtra("open_url");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("web_url");
        }
        WebView webView = findViewById(R.id.wv_game);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
