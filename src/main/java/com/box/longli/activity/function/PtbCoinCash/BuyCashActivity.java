package com.box.longli.activity.function.PtbCoinCash;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class BuyCashActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_buy_cash;
    }

    @Override
    protected void initView() {
        initTitle("充值");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
