/*
 * Binds a trade listing into a row. The title, game name, price and picture are shown, and the
 * price is prefixed with ￥. The row layout is supplied by the caller, so a subclass can reuse this
 * binding with a different layout.
 */
package com.box.longli.adapter.deal;

import com.box.longli.R;
import com.box.longli.domain.DealBean;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean.DataBean.ListsBean, BaseViewHolder> {
    public DealAdapter(int layoutResId, List<DealBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealBean.DataBean.ListsBean item) {
        // The price is appended to ￥ as-is, with no formatting; a price of 12 shows as ￥12.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        // The picture is loaded through the same helper that loads game icons.
        Util.loadGameIcon(helper.getView(R.id.iv_pic), item.getPic());
    }
}
