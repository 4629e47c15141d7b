/*
 * Backs the home page flipper with a BaseAdapter over marquee entries. It inflates
 * item_main_flipper only when no view is recycled, and reuses convertView after that, putting each
 * entry's content text into it.
 */
package com.box.longli.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.MarqueeResult;

import java.util.List;

/** The marquee lines of the home page, one per flip. */
public class MainFlipperAdapter extends BaseAdapter {
    private final List<MarqueeResult.DataBean> data;
    private final Context context;

    public MainFlipperAdapter(List<MarqueeResult.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so entries the caller adds are counted after
        // notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_main_flipper must itself be a TextView, since the whole view is cast to
        // one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_flipper, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getContent());
        return convertView;
    }
}
