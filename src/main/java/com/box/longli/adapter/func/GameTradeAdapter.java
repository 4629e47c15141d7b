package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.adapter.deal.DealAdapter;
import com.box.longli.domain.DealBean;

import java.util.List;

/** A game's trades: the trade hall's cell in the row layout item_game_trade. */
public class GameTradeAdapter extends DealAdapter {
    public GameTradeAdapter(List<DealBean.DataBean.ListsBean> data) {
        super(R.layout.item_game_trade, data);
    }
}
