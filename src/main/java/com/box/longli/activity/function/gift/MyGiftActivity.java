package com.box.longli.activity.function.gift;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class MyGiftActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void initView() {
        initTitle("我的礼包");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
