package com.box.longli.activity.function.invate;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class InvateActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_invate;
    }

    @Override
    protected void initView() {
        initTitle("邀请赚钱");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
