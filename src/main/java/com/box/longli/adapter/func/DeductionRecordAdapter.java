/*
 * Binds a deduction record into a row, showing the amount, the game and the expiry time, and makes
 * the row's use button clickable.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.DeductionRecordResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeductionRecordAdapter extends BaseQuickAdapter<DeductionRecordResult.ListsBean, BaseViewHolder> {
    public DeductionRecordAdapter(int layoutResId, List<DeductionRecordResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeductionRecordResult.ListsBean item) {
        // addOnClickListener routes taps on deduction_use to the adapter's item-child click
        // listener with the row position; the handling lives with whoever sets that listener.
        helper.setText(R.id.tv_money, "￥" + item.getMoney())
                .setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_time, "有效期至 " + item.getTime())
                .addOnClickListener(R.id.deduction_use);
    }
}
