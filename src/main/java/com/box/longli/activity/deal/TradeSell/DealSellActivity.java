/*
 * Title-only screen: PlainActivity's layout and bar with this fixed title.
 */
package com.box.longli.activity.deal.TradeSell;

import com.box.longli.activity.base.PlainActivity;

public class DealSellActivity extends PlainActivity {

    public DealSellActivity() {
        super("我要卖");
    }
}
