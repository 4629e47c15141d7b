/*
 * Pager page built on PlainPageFragment that shows only its fixed title.
 */
package com.box.longli.activity.deal.TradeRecord;

import com.box.longli.activity.base.PlainPageFragment;

public class TradeRecordFragment extends PlainPageFragment {

    public TradeRecordFragment() {
        super("我的交易");
    }
}
