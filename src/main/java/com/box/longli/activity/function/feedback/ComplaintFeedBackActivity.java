package com.box.longli.activity.function.feedback;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class ComplaintFeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_complaint_feedback;
    }

    @Override
    protected void initView() {
        initTitle("投诉反馈");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
