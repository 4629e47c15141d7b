/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.forpublic;

import com.box.longli.activity.base.PlainActivity;

public class ScrollImageViewActivity extends PlainActivity {

    public ScrollImageViewActivity() {
        super("盒子介绍");
    }
}
