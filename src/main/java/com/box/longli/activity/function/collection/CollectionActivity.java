package com.box.longli.activity.function.collection;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class CollectionActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initView() {
        initTitle("我的收藏");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
