/*
 * Binds each list entry to a row, with the game name, recycle text and price in text views and the
 * game icon loaded from pic1. A tap on the tv_state view goes to the adapter's child-click
 * listener rather than to the row click.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.SmallAccountExchangeBuyModel;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmallAccountRecoveryBuyAdapter extends BaseQuickAdapter<SmallAccountExchangeBuyModel.CBean.ListsBean, BaseViewHolder> {
    public SmallAccountRecoveryBuyAdapter(int layoutResId, List<SmallAccountExchangeBuyModel.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallAccountExchangeBuyModel.CBean.ListsBean item) {
        // The price is shown with a "￥" prefix and no number formatting, so a price of "30" shows
        // as "￥30".
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_recycle, item.getRecycle())
                .setText(R.id.tv_price, "￥" + item.getPrice())
                .addOnClickListener(R.id.tv_state);
        Util.loadGameIcon(helper.getView(R.id.iv_game), item.getPic1());
    }
}
