package com.box.longli.activity.base;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

/**
 * A screen with nothing behind it yet: the shared title bar and its title.
 */
public abstract class PlainActivity extends BaseActivity {

    private final String title;

    protected PlainActivity(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initView() {
        initTitle(title);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
