/*
 * Binds a game's name and icon into each row of a filter list. CommonRecyclerAdapter passes bind
 * the row view and its item.
 */
package com.box.longli.adapter.deal;

import android.view.View;
import android.widget.TextView;

import com.box.longli.R;
import com.box.longli.domain.FilterGameBean;
import com.box.longli.util.CommonRecyclerAdapter;
import com.box.longli.util.Util;

import java.util.List;

public class FilterAdapter extends CommonRecyclerAdapter<FilterGameBean.CBean> {
    public FilterAdapter(List<FilterGameBean.CBean> data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void bind(View itemView, FilterGameBean.CBean bean) {
        ((TextView) itemView.findViewById(R.id.tv_game)).setText(bean.getGamename());
        // The icon comes from pic1, and is loaded into the row's iv_game view.
        Util.loadGameIcon(itemView.findViewById(R.id.iv_game), bean.getPic1());
    }
}
