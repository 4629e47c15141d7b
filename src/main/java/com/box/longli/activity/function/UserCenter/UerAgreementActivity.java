/*
 * Loads the "url" extra through H5WebActivity.load; the fixed title blocks the page's own.
 */
package com.box.longli.activity.function.UserCenter;


import com.box.longli.activity.forpublic.H5WebActivity;

public class UerAgreementActivity extends H5WebActivity {

    @Override
    protected void initView() {
        load(getIntent().getStringExtra("url"), "用户协议");
    }
}
