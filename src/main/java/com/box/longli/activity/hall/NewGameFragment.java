/*
 * Passes the fixed string "新游" to PlainPageFragment and adds nothing else.
 */
package com.box.longli.activity.hall;

import com.box.longli.activity.base.PlainPageFragment;

public class NewGameFragment extends PlainPageFragment {

    public NewGameFragment() {
        super("新游");
    }
}
