/*
 * Shows the user's ptb balance with two rows leading to the payments-record and lottery screens;
 * initView wires the rows once, while onResume rereads the balance from AppService.
 */
package com.box.longli.activity.function.PtbCoinCash;

import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.box.longli.service.AppService;
import com.box.longli.util.Util;

public class PtbActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_ptb;
    }

    @Override
    protected void initView() {
        initTitle("平台币");
        findViewById(R.id.rl_record).setOnClickListener(v -> Util.skip(this, PaymentsRecordActivity.class));
        findViewById(R.id.rl_lottery).setOnClickListener(v -> Util.skip(this, LotteryActivity.class));
    }

    @Override
    protected void onResume() {
        // The balance is read here rather than in initView, so coming back from another screen
        // shows a value changed there.
        super.onResume();
        ((TextView) findViewById(R.id.tv_ptb)).setText(AppService.getUserInfo().getPtb());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
