package com.box.longli.activity.main.GameDetail.shentu;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class ShenTuSellActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_shentu_sell;
    }

    @Override
    protected void initView() {
        initTitle("账号出售");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
