/*
 * Binds IndexBean list entries to the shared item_homepage_game cell, with the icon loaded from
 * pic1 and the game name as its label.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.HomepageReuslt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageRecommendAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.IndexBean.ListBean, BaseViewHolder> {
    public HomepageRecommendAdapter(List<HomepageReuslt.DataBean.IndexBean.ListBean> data) {
        super(R.layout.item_homepage_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.IndexBean.ListBean item) {
        // All display work is done by HomepageGameItems.bind, which the other home game lists
        // share.
        HomepageGameItems.bind(helper, item.getPic1(), item.getGamename());
    }
}
