/*
 * Gives PlainActivity the fixed title "返利申请" and adds nothing else.
 */
package com.box.longli.activity.function.rebate;

import com.box.longli.activity.base.PlainActivity;

public class RebateActivity extends PlainActivity {

    public RebateActivity() {
        super("返利申请");
    }
}
