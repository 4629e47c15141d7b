/*
 * Binds each voucher row with layout item_game_voucher. Only the claim button is set; it reflects
 * whether the voucher was already claimed.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.GameWelfareResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameVoucherAdapter extends BaseQuickAdapter<GameWelfareResult.DataBean.DkjBean, BaseViewHolder> {
    public GameVoucherAdapter(List<GameWelfareResult.DataBean.DkjBean> data) {
        super(R.layout.item_game_voucher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameWelfareResult.DataBean.DkjBean item) {
        // is_get "1" shows 已领取, and anything else, null included, shows 领取. Both cases stay
        // clickable through the item-child click listener.
        helper.setText(R.id.tv_get, "1".equals(item.getIs_get()) ? "已领取" : "领取").addOnClickListener(R.id.tv_get);
    }
}
