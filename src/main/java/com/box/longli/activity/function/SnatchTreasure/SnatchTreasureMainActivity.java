/*
 * Screen built on PlainActivity that shows only its fixed title.
 */
package com.box.longli.activity.function.SnatchTreasure;

import com.box.longli.activity.base.PlainActivity;

public class SnatchTreasureMainActivity extends PlainActivity {

    public SnatchTreasureMainActivity() {
        super("金币夺宝");
    }
}
