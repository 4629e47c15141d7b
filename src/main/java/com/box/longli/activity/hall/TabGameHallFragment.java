/*
 * Shows a title-only page in the plain activity layout, with the back button hidden.
 */
package com.box.longli.activity.hall;

import android.view.View;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.domain.EventCenter;

/**
 * 大厅：显示首页分类点击带来的分类（粘性事件 100）
 */
public class TabGameHallFragment extends LazyLoadFragment {

    /**
     * Default title until event 100 arrives. It also holds a title that arrives before lazyLoad
     * runs.
     */
    private String className = "大厅";
    private TextView tvTitle;

    @Override
    protected int setContentView() {
        return R.layout.activity_plain;
    }

    @Override
    protected void lazyLoad() {
        tvTitle = findViewById(R.id.navigation_title);
        findViewById(R.id.tv_back).setVisibility(View.GONE);
        tvTitle.setText(className);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 100) {
            className = (String) eventCenter.getData();
            // tvTitle is null until lazyLoad, so an early event is only stored and lazyLoad shows
            // it later.
            if (tvTitle != null) {
                tvTitle.setText(className);
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
