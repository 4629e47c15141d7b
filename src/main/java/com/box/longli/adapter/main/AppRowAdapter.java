/*
 * Serves as a shared ListView adapter for app rows. getView inflates item_download_app or reuses a
 * recycled view, then lets the subclass fill its fields through bind. Only after that does it set
 * the fixed button word and wire the button tap and the long press of the whole row to listeners
 * that receive the row position.
 */
package com.box.longli.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.box.longli.R;

import java.util.List;

/** A list of item_download_app rows, each with one button of the given word; subclasses fill the rest. */
abstract class AppRowAdapter<T> extends BaseAdapter {
    /**
     * Holds the caller's list as passed, so later changes to it show once notifyDataSetChanged is
     * called.
     */
    private final List<T> datas;
    private final Context context;
    private final String buttonWord;
    private OnItemButtonClickListener buttonClickListener;
    private OnItemLongClickListener longClickListener;

    AppRowAdapter(List<T> datas, Context context, String buttonWord) {
        this.datas = datas;
        this.context = context;
        this.buttonWord = buttonWord;
    }

    public interface OnItemButtonClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they follow the row's place in the list and not the item
        // itself.
        return position;
    }

    protected abstract void bind(View view, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so bind must set every view it owns; otherwise values
        // from an earlier row stay on screen.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_download_app, parent, false);
        bind(view, datas.get(position));
        TextView button = view.findViewById(R.id.tv_button);
        button.setText(buttonWord);
        // Both listeners capture this call's position and are set again on every rebind, so a
        // recycled view always reports the row it currently shows.
        button.setOnClickListener(v -> buttonClickListener.onItemClick(v, position));
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        view.setOnLongClickListener(v -> {
            longClickListener.onItemClick(v, position);
            return true;
        });
        return view;
    }
}
