/*
 * Plain RecyclerView adapter for payment records, with layout item_payment_record. Each row shows
 * the date, the game name or else the pay type, and the amount in 元. The list passed in is the one
 * the adapter reads. Changes to it appear only after the caller notifies the adapter.
 */
package com.box.longli.adapter.func;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.domain.PayRecordsResult;
import com.box.longli.util.TimeUtils;

import java.util.List;

public class PaymentRecordAdapter extends RecyclerView.Adapter<PaymentRecordAdapter.Holder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private final List<PayRecordsResult.DataBean.ListsBean> lists;

    public PaymentRecordAdapter(Context context, List<PayRecordsResult.DataBean.ListsBean> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies the
        // layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_payment_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PayRecordsResult.DataBean.ListsBean item = lists.get(position);
        // The time is passed as a stamp and shown as a date only, with the time of day dropped.
        holder.time.setText(TimeUtils.stampToDate(item.getTime(), "yyyy-MM-dd"));
        // An empty or null game name falls back to the pay type, so top-ups without a game still
        // show how they were paid.
        holder.way.setText(TextUtils.isEmpty(item.getGamename()) ? item.getPaytype() : item.getGamename());
        // The amount is shown as-is with 元 appended; 30 shows as 30元.
        holder.money.setText(item.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the three text views found once per row, so binding does not search the row again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView time, way, money;

        Holder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            way = view.findViewById(R.id.tv_way);
            money = view.findViewById(R.id.tv_money);
        }
    }
}
