/*
 * Binds the ListBeanXXXX entries of BookingGameBean to the shared item_homepage_game cell, showing
 * the icon from pic1 and the game name.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.HomepageReuslt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageNewGameAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX, BaseViewHolder> {
    public HomepageNewGameAdapter(List<HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX> data) {
        super(R.layout.item_homepage_game, data);
    }

    /**
     * Uses the same layout and binding as the other home game lists; only the item type differs.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.BookingGameBean.ListBeanXXXX item) {
        HomepageGameItems.bind(helper, item.getPic1(), item.getGamename());
    }
}
