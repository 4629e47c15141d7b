/*
 * Shows a gold-coin lottery web page inside the activity. initView styles the red toolbar and
 * hides the divider, then sets up the WebView for JavaScript, DOM storage and a zoomable overview
 * layout. It then builds a signed URL from the logged-in user's login name, a current timestamp
 * and an MD5 signature, and loads it. onDestroy releases the ImmersionBar status-bar handling
 * bound to this activity.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.network.HttpUrl;
import com.box.longli.service.AppService;
import com.box.longli.util.Md5Util;
import com.gyf.barlibrary.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LotteryActivity extends BaseActivity {
    private RelativeLayout mRlToolBar;
    private View mDeliver;
    private WebView wv;
    private String url;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_lottery;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initView() {
        setToolBarColor(R.color.common_red);
        initTitle(R.id.navigation_title, R.id.tv_back, "金币抽奖");
        wv = findViewById(R.id.wv_lottery);
        wv.getSettings().setJavaScriptEnabled(true);
        // 页面内跳转仍在当前WebView中打开
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mRlToolBar = findViewById(R.id.title);
        mRlToolBar.setBackgroundColor(getResources().getColor(R.color.common_red));
        mDeliver = findViewById(R.id.deliver);
        mDeliver.setVisibility(View.GONE);

        WebSettings webSettings = wv.getSettings();
        // 是否可以缩放
        webSettings.setSupportZoom(true);
        // 是否显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // 设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, overview mode zooms the page out so its full width fits
        // the screen when it first loads.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        // 不保存密码
        webSettings.setSavePassword(false);
        webSettings.getUserAgentString();
        String DATE_FORMAT = "yyyyMMddHHmmss";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // The pattern gives a 14-digit string in the device's local time zone. The same value goes
        // into both the signature and the query, so the two must stay identical.
        String timestamp = sdf.format(new Date(System.currentTimeMillis())).trim();
        // The signed text joins username, app key and login time in this exact order plus a fixed
        // trailing part. The app key itself is never put in the URL, so any change to the field
        // order or separators changes the resulting hash.
        String sign = "username=" + AppService.getUserInfo().getUser_login() + "&key=" + AppService.appkey + "&logintime=" + timestamp + "&YOUR_SIGN_SALT";
        sign = Md5Util.md5(sign);
        // Username and logintime are appended unencoded, matching the raw values that were hashed
        // above.
        url = HttpUrl.getURL_WWW() + "GoldBox/draw/index?username=" + AppService.getUserInfo().getUser_login() + "&logintime=" + timestamp + "&sign=" + sign + "&appid=" + AppService.appId;
        wv.loadUrl(url);
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy() and frees the ImmersionBar state kept for this activity.
        ImmersionBar.with(this).destroy();
    }

}
