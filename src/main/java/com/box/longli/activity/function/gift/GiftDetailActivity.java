/*
 * Gives PlainActivity the fixed title "礼包详情" and adds nothing else.
 */
package com.box.longli.activity.function.gift;

import com.box.longli.activity.base.PlainActivity;

public class GiftDetailActivity extends PlainActivity {

    public GiftDetailActivity() {
        super("礼包详情");
    }
}
