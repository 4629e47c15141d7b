/*
 * Shows a list in a RecyclerView using a single item layout. Each holder inflates that layout. On
 * every bind, the subclass's bind fills the item's views and a fresh click handler is attached
 * that passes that position's item to the optional listener. The data list must be non-null,
 * because getItemCount and onBindViewHolder use it directly.
 */
package com.box.longli.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A RecyclerView adapter over a list and one item layout; subclasses fill an item's views in bind. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onClick(T t);
    }

    private List<T> data;
    private final int layoutId;
    private OnItemClickListener<T> itemClickListener;

    public CommonRecyclerAdapter(List<T> data, int layoutId) {
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View itemView, T t);

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must call a notify method
     * before the new items show.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // layout is inflated with the parent for layout params but not attached, since the
        // RecyclerView adds it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final T t = data.get(position);
        bind(holder.itemView, t);
        // The handler is set again on each bind so that a recycled view reports the item now bound
        // to it, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the click happens, so one set after binding still applies.
            if (itemClickListener != null) {
                itemClickListener.onClick(t);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
