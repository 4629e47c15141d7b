/*
 * Binds GameBean entries to the shared item_homepage_game cell, with the icon from pic1 and the
 * game name below it.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.HomepageReuslt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageWeekAdapter extends BaseQuickAdapter<HomepageReuslt.GameBean, BaseViewHolder> {
    public HomepageWeekAdapter(List<HomepageReuslt.GameBean> data) {
        // The layout is fixed to match the views that HomepageGameItems.bind fills.
        super(R.layout.item_homepage_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.GameBean item) {
        HomepageGameItems.bind(helper, item.getPic1(), item.getGamename());
    }
}
