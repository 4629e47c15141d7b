/*
 * Lets the user pick one of two skins, stores the choice under "my_skin" through
 * SaveUserInfoManager and posts an EventBus event with code 140 and no data.
 */
package com.box.longli.activity.function.UserCenter;

import android.widget.RadioGroup;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class PersonalSkinActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_personal_skin;
    }

    @Override
    protected void initView() {
        initTitle("个性换肤");
        RadioGroup rg = findViewById(R.id.rg_skin);
        // A stored "1" selects rb_skin2; anything else, a missing value included, selects
        // rb_skin1. Checking before the listener is attached keeps this first selection from
        // saving or posting.
        rg.check("1".equals(SaveUserInfoManager.getInstance(context).get("my_skin")) ? R.id.rb_skin2 : R.id.rb_skin1);
        rg.setOnCheckedChangeListener((group, id) -> {
            SaveUserInfoManager.getInstance(context).save("my_skin", id == R.id.rb_skin2 ? "1" : "0");
            // The event carries no data, so receivers must read "my_skin" themselves to learn the
            // choice.
            EventBus.getDefault().post(new EventCenter<>(140, null));
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
