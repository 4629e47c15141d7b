/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.function.PtbCoinCash;

import com.box.longli.activity.base.PlainActivity;

public class BuyCashActivity extends PlainActivity {

    public BuyCashActivity() {
        super("充值");
    }
}
