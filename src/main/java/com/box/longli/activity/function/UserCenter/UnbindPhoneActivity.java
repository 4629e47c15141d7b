/*
 * A fixed-title screen that asks BaseActivity for event-bus binding and fills its phone label when
 * an event with code 330 comes in.
 */
package com.box.longli.activity.function.UserCenter;

import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;

public class UnbindPhoneActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected void initView() {
        initTitle("解绑手机");
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        // Code 330 puts the event's data after the label text; every other code leaves the screen
        // unchanged.
        if (eventCenter.getEventCode() == 330) {
            ((TextView) findViewById(R.id.tv_phone)).setText("已绑定手机：" + eventCenter.getData());
        }
    }
}
