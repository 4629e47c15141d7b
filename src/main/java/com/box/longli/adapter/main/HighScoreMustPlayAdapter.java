/*
 * Drives a RecyclerView with two view types. Type 0 is a single header with fixed text and a
 * skin-dependent background. Type 1 is a card per game showing its name, score and a video player.
 * Adapter positions are one ahead of the game list, so position p shows list item p - 1. Taps on
 * any row, the header included, go to one listener together with the adapter position at the time
 * of the tap.
 */
package com.box.longli.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.box.longli.R;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.HighScoreMustPlayResult;

/** The must-play list: a header at position 0, then one video card per game. */
public class HighScoreMustPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed as the play tag of every card's video player in this list.
     */
    private static final String TAG = "HighScoreMustPlayAdapter";
    private final HighScoreMustPlayResult.DataBean data;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public HighScoreMustPlayAdapter(HighScoreMustPlayResult.DataBean data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnClickItemLitener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 5 games give 6 items; getList() must not be null.
        return data.getList().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.head_highscore_must_play : R.layout.item_high_score, parent, false);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the holder is made, so it stays
            // correct after items move. It counts the header, so the first game reports 1.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText("高分必玩：玩家高分好评的精品游戏，先看视频再下载！");
            // A stored my_skin value of "1" picks img_high_score_title_bg2. Any other value, null
            // included, picks high_rebate_head_bg.
            tvContent.setBackgroundResource("1".equals(SaveUserInfoManager.getInstance(context).get("my_skin"))
                    ? R.drawable.img_high_score_title_bg2 : R.mipmap.high_rebate_head_bg);
            return;
        }
        HighScoreMustPlayResult.DataBean.ListBean item = data.getList().get(position - 1);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getGamename());
        ((TextView) view.findViewById(R.id.tv_info)).setText(item.getScore() + "分");
        HomepageGameItems.bindVideo(view, item.getVideourl(), item.getGamename(), item.getPic1(), TAG);
    }
}
