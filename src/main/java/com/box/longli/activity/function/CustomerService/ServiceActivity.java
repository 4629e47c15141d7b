/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.function.CustomerService;

import com.box.longli.activity.base.PlainActivity;

public class ServiceActivity extends PlainActivity {

    public ServiceActivity() {
        super("在线客服");
    }
}
