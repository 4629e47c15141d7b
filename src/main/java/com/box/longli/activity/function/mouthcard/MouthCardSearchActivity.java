package com.box.longli.activity.function.mouthcard;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class MouthCardSearchActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_mouth_card_search;
    }

    @Override
    protected void initView() {
        initTitle("月卡查询");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
