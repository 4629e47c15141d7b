/*
 * Gives PlainActivity the fixed title "我的礼包" and adds nothing else.
 */
package com.box.longli.activity.function.gift;

import com.box.longli.activity.base.PlainActivity;

public class MyGiftActivity extends PlainActivity {

    public MyGiftActivity() {
        super("我的礼包");
    }
}
