/*
 * Shows a DeductionRecordActivity fragment inside fl_content under a title chosen by the "type"
 * extra, and handles no events.
 */
package com.box.longli.activity.function.gift;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.activity.function.dedution.DeductionRecordActivity;
import com.box.longli.domain.EventCenter;

/** Hosts the voucher records; "type" is 0 from the user tab ("我的礼包"), 1 from the voucher tab. */
public class GiftDeductionRecordActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_gift_deduction_record;
    }

    @Override
    protected void initView() {
        // Only a type of exactly 1 gives "我的代金券". A missing extra defaults to 0, so it and any
        // other value give "我的礼包".
        initTitle(getIntent().getIntExtra("type", 0) == 1 ? "我的代金券" : "我的礼包");
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new DeductionRecordActivity()).commit();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
