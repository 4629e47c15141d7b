/*
 * Error screen that records the code of the last EventCenter it receives, and on a button press
 * retries according to that code and then closes. Code 350 posts a sticky event with code 370,
 * code 360 reopens the stored game through Util.gotoGame, and any other code just closes the
 * screen.
 */
package com.box.longli.activity;

import android.text.TextUtils;

import butterknife.OnClick;

import com.box.longli.R;
import com.box.longli.domain.EventCenter;
import com.box.longli.domain.GameDetailResult;
import com.box.longli.util.Util;

import org.greenrobot.eventbus.EventBus;

public class NetWorkErrorActivity extends BaseActivity {

    private int currentEventCode;
    private GameDetailResult.DataBean gameBean;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_net_work_error;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @OnClick(R.id.button)
    public void reConnect() {
        // Before any event arrives the code is 0, so a press only finishes the activity.
        switch (currentEventCode) {
            case 350://没网络
                EventBus.getDefault().postSticky(new EventCenter<>(370));
                break;
            case 360://游戏详情错误
                // gameBean is set only by a 360 event.
                if (!TextUtils.isEmpty(gameBean.getId())) {
                    Util.gotoGame(context, gameBean.getId(), gameBean.getYxtype(), false);
                }
                break;
        }
        finish();
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        currentEventCode = eventCenter.getEventCode();
        if (eventCenter.getEventCode() == 360) {
            gameBean = (GameDetailResult.DataBean) eventCenter.getData();
        }
    }

}
