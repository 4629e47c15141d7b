package com.box.longli.activity.deal.TradeRecord;

import android.view.View;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.domain.EventCenter;

public class TradeRecordFragment extends LazyLoadFragment {

    @Override
    protected int setContentView() {
        return R.layout.activity_trade_page;
    }

    @Override
    protected void lazyLoad() {
        ((TextView) findViewById(R.id.navigation_title)).setText("我的交易");
        findViewById(R.id.tv_back).setVisibility(View.GONE);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
