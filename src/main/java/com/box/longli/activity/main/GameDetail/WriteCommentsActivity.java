package com.box.longli.activity.main.GameDetail;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class WriteCommentsActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_write_comments;
    }

    @Override
    protected void initView() {
        initTitle("写点评");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
