package com.box.longli.activity.function.ActivityCenter;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_activity_center;
    }

    @Override
    protected void initView() {
        initTitle("活动中心");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
