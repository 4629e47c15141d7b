/*
 * Binds each daily task entry to one list row: its title, its description, a reward line whose
 * unit depends on the reward method, and a state button whose text, background and text colour
 * follow the task's state code. The state button is registered as a child click target, so the
 * screen that owns the adapter handles taps on it through the adapter's item child click callback.
 */
package com.box.longli.adapter.task;

import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.DailyTaskResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;


public class TaskAdapter extends BaseQuickAdapter<DailyTaskResult.CBean, BaseViewHolder> {
    public TaskAdapter(int layoutResId, List<DailyTaskResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyTaskResult.CBean item) {
        helper.setText(R.id.taskitem_tv_title, item.getName())
                .setText(R.id.taskitem_tv_hint, item.getContent());
        // Reward method "1" shows the price in coins. Any other value, including null, shows it as
        // a yuan discount voucher; for example, price 5 becomes "+5元抵扣券".
        if ("1".equals(item.getReward_method())){
            helper.setText(R.id.taskitem_tv_price, "+"+ item.getPrice()+"金币");
        }
        else {
            helper.setText(R.id.taskitem_tv_price, "+"+ item.getPrice()+"元抵扣券");
        }


        TextView tv_state = helper.getView(R.id.taskitem_tv_state);
        // State 1 is "claimed" (grey text on the finished background). State 2 is "claim" (white
        // text on a red background). State 3 is not yet done. Any other code leaves the button's
        // text and styling as they were.
        switch (item.getSt()) {
            case 1:
                tv_state.setText("已领取");
                tv_state.setBackgroundResource(R.mipmap.task_tasklist_state_finish);
                tv_state.setTextColor(mContext.getResources().getColor(R.color.grayTextColor));
                break;
            case 2:
                tv_state.setText("领取");
                tv_state.setBackgroundResource(R.drawable.red_bg_25);
                tv_state.setTextColor(mContext.getResources().getColor(R.color.common_white));
                break;
            case 3:
                // Task ids 24, 29, 30 and 31 get a "go share" label; every other unfinished task
                // gets "go complete".
                if (item.getTid().equals("24")||item.getTid().equals("29")||item.getTid().equals("30")||item.getTid().equals("31")){
                    tv_state.setText("去分享");
                }
                else {
                    tv_state.setText("去完成");
                }

                tv_state.setTextColor(mContext.getResources().getColor(R.color.new_primary_color));
                tv_state.setBackgroundResource(R.mipmap.task_tasklist_state_unfinish);
                break;
        }

        // Registering the child click here lets the owner's item child click listener receive taps
        // on the state button, along with the row position.
        helper.addOnClickListener(R.id.taskitem_tv_state);
    }
}
