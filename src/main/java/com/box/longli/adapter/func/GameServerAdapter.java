/*
 * Binds a game's server openings into rows with layout item_game_server. Each row shows the server
 * name, the start time as MM-dd HH:mm and a status label that depends on whether the start is
 * still ahead.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.GameServerResult;
import com.box.longli.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameServerAdapter extends BaseQuickAdapter<GameServerResult.DataBean.KfBean, BaseViewHolder> {
    public GameServerAdapter(List<GameServerResult.DataBean.KfBean> data) {
        super(R.layout.item_game_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameServerResult.DataBean.KfBean item) {
        // start_time is seconds since the epoch, so it is multiplied by 1000 before being compared
        // with the clock's milliseconds. For example, "1000" becomes 1,000,000 ms, which is
        // already past, so the label reads 已开服. A start time still in the future reads 提醒.
        // Long.parseLong throws on null or non-numeric text. Taps on ll_status go to the adapter's
        // item-child click listener.
        helper.setText(R.id.tv_name, item.getSername())
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.getStart_time(), "MM-dd HH:mm"))
                .setText(R.id.tv_status, Long.parseLong(item.getStart_time()) * 1000L > System.currentTimeMillis() ? "提醒" : "已开服")
                .addOnClickListener(R.id.ll_status);
    }
}
