package com.box.longli.activity.function.rebate;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class RebateActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_rebate;
    }

    @Override
    protected void initView() {
        initTitle("返利申请");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
