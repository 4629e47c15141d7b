/*
 * Passes the fixed title 开服 to PlainPageFragment and adds no behaviour of its own.
 */
package com.box.longli.activity.main.StartServer;

import com.box.longli.activity.base.PlainPageFragment;

public class WishesServerFragment extends PlainPageFragment {

    public WishesServerFragment() {
        super("开服");
    }
}
