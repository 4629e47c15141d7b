/*
 * Binds a game's gifts into rows with fixed layout item_game_gift. Each row shows the name and
 * content plus one action button, whose label depends on the gift's status.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.GameWelfareResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameGiftAdapter extends BaseQuickAdapter<GameWelfareResult.GiftBean, BaseViewHolder> {
    public GameGiftAdapter(List<GameWelfareResult.GiftBean> data) {
        super(R.layout.item_game_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameWelfareResult.GiftBean item) {
        // A status of "1" labels the button 复制, and any other value, null included, labels it 领取.
        // The button's taps go to the adapter's item-child click listener.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_get, "1".equals(item.getStatus()) ? "复制" : "领取")
                .addOnClickListener(R.id.tv_get);
    }
}
