package com.box.longli.activity.function.UserCenter;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class BindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        initTitle("绑定手机");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
