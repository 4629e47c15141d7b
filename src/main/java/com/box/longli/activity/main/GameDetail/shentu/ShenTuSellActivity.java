/*
 * Passes the fixed title 账号出售 to PlainActivity and adds no behaviour of its own.
 */
package com.box.longli.activity.main.GameDetail.shentu;

import com.box.longli.activity.base.PlainActivity;

public class ShenTuSellActivity extends PlainActivity {

    public ShenTuSellActivity() {
        super("账号出售");
    }
}
