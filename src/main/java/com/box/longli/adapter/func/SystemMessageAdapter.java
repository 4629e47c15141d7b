/*
 * Shows one system message per row, with its title, its time stamp formatted as year-month-day
 * hours:minutes, and an unread marker.
 */
package com.box.longli.adapter.func;

import com.box.longli.R;
import com.box.longli.domain.SystemMessageResult;
import com.box.longli.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageResult.CBean.ListsBean, BaseViewHolder> {
    public SystemMessageAdapter(int layoutResId, List<SystemMessageResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResult.CBean.ListsBean item) {
        // The unread icon is visible only when status is exactly "0". Any other value, including
        // null, makes it invisible, and calling "0".equals avoids calling a method on a null
        // status.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, TimeUtils.stampToDate(item.getTime(), "yyyy-MM-dd HH:mm"))
                .setVisible(R.id.iv_unread, "0".equals(item.getStatus()));
    }
}
