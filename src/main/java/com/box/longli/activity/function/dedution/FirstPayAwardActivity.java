package com.box.longli.activity.function.dedution;

import com.box.longli.activity.base.PlainActivity;

public class FirstPayAwardActivity extends PlainActivity {

    public FirstPayAwardActivity() {
        super("首充福利");
    }

    /** Takes the game's sticky event 300, so that closing the screen clears it. */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
