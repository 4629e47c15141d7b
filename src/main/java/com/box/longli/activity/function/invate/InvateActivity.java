/*
 * Gives PlainActivity the fixed title "邀请赚钱" and adds nothing else.
 */
package com.box.longli.activity.function.invate;

import com.box.longli.activity.base.PlainActivity;

public class InvateActivity extends PlainActivity {

    public InvateActivity() {
        super("邀请赚钱");
    }
}
