/*
 * Shows a payment page in a WebView, using the url, pay_type and title extras from the starting
 * intent. pay picks how to load the url by pay_type, and links with other schemes are handed to
 * the system. Every exit calls veritifyResult, which returns result code 900 with is_success "0"
 * and finishes. These exits are the back view, the hardware back key while the page has history,
 * onBackPressed, onDestroy, and reaching the order-query or cashier pages. The same result is
 * therefore reported whichever way the screen closes.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.myinterface.JsBrigeInterface;
import com.box.longli.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class JZWebPayActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv;
    private String url, payType;
    private TextView tvTitle;
    private ImageView tv_back;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_webpay;
    }

    @Override
    protected void initView() {
        wv = (WebView) findViewById(R.id.JzWeb);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.navigation_title);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        payType = intent.getStringExtra("pay_type");
        tvTitle.setText(intent.getStringExtra("title"));
        // JavaScript and DOM storage are enabled for the page scripts, and the page can call into
        // JsBrigeInterface under the name "JsBridge".
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setDomStorageEnabled(true);
        JsBrigeInterface jsBrigeInterface = new JsBrigeInterface(wv, context);
        wv.addJavascriptInterface(jsBrigeInterface, "JsBridge");

        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                super.onUnhandledKeyEvent(view, event);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                    return true;
                }
                // http and https links are loaded by the WebView itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                try {
                    // getUrl can be null before anything has loaded; the catch also absorbs the
                    // NullPointerException from that case.
                    if (wv.getUrl().contains("h5/cashierPay.htm") || wv.getUrl().contains("queryordertz.asp")) {
                        veritifyResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the order-query page triggers the result when loading finishes, and this
                // path has no null guard.
                if (wv.getUrl().contains("queryordertz.asp")) {
                    veritifyResult();
                }
            }
        });
        pay();

        tv_back.setOnClickListener(this);

    }

    private void pay() {

        // pay_type must be present in the intent, because equals is called on it directly.
        if (payType.equals("zfb_h5")) {

            // In this mode the url extra is treated as HTML markup to render, with no base URL.
            wv.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else if (payType.equals("wx_h5")) {
            Map<String, String> map = new HashMap<>();
            // The Referer header goes only with this first request, not with later navigations.
            map.put("Referer", "http://www.paybox.example");       // 设置 Referer 参数
            wv.loadUrl(url, map);
        } else {
            wv.loadUrl(url);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == tv_back.getId()) {
            veritifyResult();
            finish();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When the page has history, back closes the screen through veritifyResult instead of
        // going back a page. Without history, returning false leaves the key to the default
        // handling, which reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {  //监督手机键盘返回键是否按下
            veritifyResult();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        veritifyResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy");
        // This runs on destroy too, so the result is set on every way out of the screen.
        veritifyResult();
    }


    /**
     * The result data is the same on every call, and each call also finishes the activity.
     */
    private void veritifyResult() {
        Intent intent = new Intent();
        intent.putExtra("is_success", "0");
        setResult(900, intent);
        finish();

    }
}
