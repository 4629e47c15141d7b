/*
 * Screen built on PlainActivity whose bar shows its fixed title and nothing else.
 */
package com.box.longli.activity.function.SmallAccountRecovery;

import com.box.longli.activity.base.PlainActivity;

public class SmallAccountBuyRecordActivity extends PlainActivity {

    public SmallAccountBuyRecordActivity() {
        super("购买记录");
    }
}
