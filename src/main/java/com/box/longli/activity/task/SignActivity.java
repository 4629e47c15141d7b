/*
 * Shows SignFragment by adding it to the body container during view setup; the activity has no
 * views of its own.
 */
package com.box.longli.activity.task;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

/** Hosts SignFragment, which has its own header and back button. */
public class SignActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        // commit is asynchronous, so the fragment attaches after initView returns, not during it.
        getSupportFragmentManager().beginTransaction().add(R.id.body, new SignFragment()).commit();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }
}
