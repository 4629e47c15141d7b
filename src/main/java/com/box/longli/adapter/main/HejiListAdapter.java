/*
 * Binds each HejiResult list entry to a row, with the game icon loaded from pic1, the game name in
 * tv_name and the excerpt in tv_info.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.HejiResult;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HejiListAdapter extends BaseQuickAdapter<HejiResult.ListsBean, BaseViewHolder> {
    public HejiListAdapter(int layoutResId, List<HejiResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HejiResult.ListsBean item) {
        // The caller picks the layout through layoutResId, and that layout must contain iv,
        // tv_name and tv_info.
        Util.loadGameIcon(helper.getView(R.id.iv), item.getPic1());
        helper.setText(R.id.tv_name, item.getGamename()).setText(R.id.tv_info, item.getExcerpt());
    }
}
