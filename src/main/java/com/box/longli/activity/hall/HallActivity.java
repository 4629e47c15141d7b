package com.box.longli.activity.hall;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class HallActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        initTitle(R.id.navigation_title, R.id.tv_back, getIntent().getStringExtra("className"));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
