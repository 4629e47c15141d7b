/*
 * Hosts TaskCenterFragment in the body container under a transparent status bar, and finishes when
 * the back button is tapped. ImmersionBar is set up in initView and released in onDestroy.
 */
package com.box.longli.activity.task;

import android.view.View;

import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.gyf.barlibrary.ImmersionBar;

public class TaskActivity extends BaseActivity {


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.full_transparent)
                .init();
        TaskCenterFragment taskfragment = new TaskCenterFragment();
        // Each initView call adds a new TaskCenterFragment. The commit is scheduled, not run
        // immediately.
        getSupportFragmentManager().beginTransaction().add(R.id.body, taskfragment).commit();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_task;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state tied to this activity once the base teardown has run.
        ImmersionBar.with(this).destroy();
    }
}
