/*
 * Shows one voucher per row: its money with a ￥ prefix, its name, and the game it belongs to along
 * with that game's icon.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.VoucherListResult;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoucherListAdapter extends BaseQuickAdapter<VoucherListResult.ListsBean, BaseViewHolder> {
    public VoucherListAdapter(List<VoucherListResult.ListsBean> data) {
        super(R.layout.item_voucher_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherListResult.ListsBean item) {
        // Both game fields come from the nested gameinfo object, which must be non-null for every
        // voucher.
        helper.setText(R.id.tv_money, "￥" + item.getMoney())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_game, item.getGameinfo().getGamename());
        Util.loadGameIcon(helper.getView(R.id.iv_game), item.getGameinfo().getPic1());
    }
}
