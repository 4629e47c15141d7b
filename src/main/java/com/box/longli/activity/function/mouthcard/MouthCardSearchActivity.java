/*
 * Gives PlainActivity the fixed title "月卡查询" and adds nothing else.
 */
package com.box.longli.activity.function.mouthcard;

import com.box.longli.activity.base.PlainActivity;

public class MouthCardSearchActivity extends PlainActivity {

    public MouthCardSearchActivity() {
        super("月卡查询");
    }
}
