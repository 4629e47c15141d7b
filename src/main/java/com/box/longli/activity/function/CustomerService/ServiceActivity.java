package com.box.longli.activity.function.CustomerService;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class ServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        initTitle("在线客服");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
