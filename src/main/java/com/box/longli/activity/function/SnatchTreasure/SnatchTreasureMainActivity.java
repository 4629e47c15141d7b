package com.box.longli.activity.function.SnatchTreasure;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class SnatchTreasureMainActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_snatch_treasure;
    }

    @Override
    protected void initView() {
        initTitle("金币夺宝");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
