package com.box.longli.activity.forpublic;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class ScrollImageViewActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_scroll_image;
    }

    @Override
    protected void initView() {
        initTitle("盒子介绍");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
