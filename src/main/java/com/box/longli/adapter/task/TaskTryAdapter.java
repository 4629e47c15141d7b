/*
 * Fills one row of a game trial task list. The entry's finished code chooses both the status text
 * and a corner badge image over the play area. The game icon is loaded through Glide, and the
 * reward line is built as styled text so that only the coin amount is coloured.
 */
package com.box.longli.adapter.task;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.TaskTryResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskTryAdapter extends BaseQuickAdapter<TaskTryResult.CBean.AaBean, BaseViewHolder> {
    public TaskTryAdapter(int layoutResId, List<TaskTryResult.CBean.AaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTryResult.CBean.AaBean item) {
        String finished = item.getFinished();
        String status = "";
        // Only code "-1" (try now) uses badge 2, and only "0" (in progress) uses badge 1. The
        // full, ended, claim-reward and completed codes all share badge 3. An unlisted code leaves
        // the status empty and the badge as it was.
        switch (finished) {
            case "-9":
                status = "人数已满";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_3);
                break;
            case "-2":
                status = "已结束";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_3);
                break;
            case "-1":
                status = "立即试玩>>";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_2);
                break;
            case "1":
                status = "领取奖励";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_3);
                break;
            case "0":
                status = "进行中";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_1);
                break;
            case "2":
                status = "已完成";
                helper.setImageResource(R.id.iv_play, R.mipmap.play_subscript_3);
            break;

        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_square_emty)
                .error(R.mipmap.img_square_emty);
        Glide.with(mContext).load(item.getPic()).apply(options).into((ImageView) helper.getView(R.id.game_icon));
        helper.setText(R.id.task_name, item.getGamename())
                .setText(R.id.task_describe, item.getTimeString())
                .setText(R.id.task_btn, status);
        // The coloured span runs from just after the full-width colon to just before "金". For a
        // score of 50, the text is "奖励：50金币": the colon is at index 2 and "金" at index 5, so the
        // span covers indices 3 to 5, which is exactly "50".
        String text = "奖励：" + item.getScore() + "金币";
        SpannableString ss = new SpannableString(text);
        int startIndex = text.indexOf("：");
        int endIndex = text.indexOf("金");
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start would take the colour,
        // but text inserted at its end would not.
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_green_h)), startIndex + 1, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.task_reward, ss);
    }
}
