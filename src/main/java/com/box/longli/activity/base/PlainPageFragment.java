package com.box.longli.activity.base;

import android.view.View;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.EventCenter;

/**
 * A pager page with nothing behind it yet: the shared title bar with its title and no back arrow.
 */
public abstract class PlainPageFragment extends LazyLoadFragment {

    private final String title;

    protected PlainPageFragment(String title) {
        this.title = title;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void lazyLoad() {
        ((TextView) findViewById(R.id.navigation_title)).setText(title);
        findViewById(R.id.tv_back).setVisibility(View.GONE);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
