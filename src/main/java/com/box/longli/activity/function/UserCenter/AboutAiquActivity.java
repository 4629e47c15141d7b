/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.function.UserCenter;

import com.box.longli.activity.base.PlainActivity;

public class AboutAiquActivity extends PlainActivity {

    public AboutAiquActivity() {
        super("关于我们");
    }
}
