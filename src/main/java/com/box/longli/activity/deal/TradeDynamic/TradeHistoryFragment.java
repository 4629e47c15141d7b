/*
 * Pager page built on PlainPageFragment that shows only its fixed title.
 */
package com.box.longli.activity.deal.TradeDynamic;

import com.box.longli.activity.base.PlainPageFragment;

public class TradeHistoryFragment extends PlainPageFragment {

    public TradeHistoryFragment() {
        super("成交动态");
    }
}
