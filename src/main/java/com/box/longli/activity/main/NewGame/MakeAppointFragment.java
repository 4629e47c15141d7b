/*
 * Passes the fixed title 预约 to PlainPageFragment and adds nothing of its own.
 */
package com.box.longli.activity.main.NewGame;

import com.box.longli.activity.base.PlainPageFragment;

public class MakeAppointFragment extends PlainPageFragment {

    public MakeAppointFragment() {
        super("预约");
    }
}
