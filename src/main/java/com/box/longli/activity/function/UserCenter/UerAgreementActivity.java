package com.box.longli.activity.function.UserCenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

/** Shows the agreement page given in the "url" extra. */
public class UerAgreementActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        initTitle("用户协议");
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
