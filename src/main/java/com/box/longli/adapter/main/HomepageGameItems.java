package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseViewHolder;

/** Fills a game cell (item_homepage_game): icon and name. */
final class HomepageGameItems {
    private HomepageGameItems() {
    }

    static void bind(BaseViewHolder helper, String pic, String name) {
        Util.loadGameIcon(helper.getView(R.id.iv), pic);
        helper.setText(R.id.tv, name);
    }
}
