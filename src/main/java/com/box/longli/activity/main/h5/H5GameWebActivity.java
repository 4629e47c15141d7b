/*
 * Opens a web page through H5WebActivity. It prefers the open_url extra, falls back to web_url,
 * and passes game_name along.
 */
package com.box.longli.activity.main.h5;

import android.text.TextUtils;

import com.box.longli.activity.forpublic.H5WebActivity;

public class H5GameWebActivity extends H5WebActivity {

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("open_url");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing open_url also falls
        // back.
        load(TextUtils.isEmpty(url) ? getIntent().getStringExtra("web_url") : url, getIntent().getStringExtra("game_name"));
    }
}
