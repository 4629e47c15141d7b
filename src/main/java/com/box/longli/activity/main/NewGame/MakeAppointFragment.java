package com.box.longli.activity.main.NewGame;

import android.view.View;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.base.LazyLoadFragment;
import com.box.longli.domain.EventCenter;

public class MakeAppointFragment extends LazyLoadFragment {

    @Override
    protected int setContentView() {
        return R.layout.fragment_hall_page;
    }

    @Override
    protected void lazyLoad() {
        ((TextView) findViewById(R.id.navigation_title)).setText("预约");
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
