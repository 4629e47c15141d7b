/*
 * Screen built on PlainActivity whose bar shows its fixed title and nothing else.
 */
package com.box.longli.activity.function.SmallAccountRecovery;

import com.box.longli.activity.base.PlainActivity;

public class SmallAccountRecoveryActivity extends PlainActivity {

    public SmallAccountRecoveryActivity() {
        super("小号回收");
    }
}
