/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.function.UserCenter;

import com.box.longli.activity.base.PlainActivity;

public class BindPhoneActivity extends PlainActivity {

    public BindPhoneActivity() {
        super("绑定手机");
    }
}
