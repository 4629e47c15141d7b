/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.function.ActivityCenter;

import com.box.longli.activity.base.PlainActivity;

public class MessageActivity extends PlainActivity {

    public MessageActivity() {
        super("活动中心");
    }
}
