package com.box.longli.activity.function.dedution;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class FirstPayAwardActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        initTitle("首充福利");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
