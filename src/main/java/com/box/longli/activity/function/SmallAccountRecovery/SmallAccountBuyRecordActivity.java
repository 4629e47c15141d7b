package com.box.longli.activity.function.SmallAccountRecovery;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class SmallAccountBuyRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_trade_page;
    }

    @Override
    protected void initView() {
        initTitle("购买记录");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
