package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.GameServerResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GameServerAdapter extends BaseQuickAdapter<GameServerResult.DataBean.KfBean, BaseViewHolder> {
    public GameServerAdapter(List<GameServerResult.DataBean.KfBean> data) {
        super(R.layout.item_game_server, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameServerResult.DataBean.KfBean item) {
        long start = Long.valueOf(item.getStart_time()) * 1000L;
        helper.setText(R.id.tv_name, item.getSername())
                .setText(R.id.tv_time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(start)))
                .setText(R.id.tv_status, start > System.currentTimeMillis() ? "提醒" : "已开服")
                .addOnClickListener(R.id.ll_status);
    }
}
