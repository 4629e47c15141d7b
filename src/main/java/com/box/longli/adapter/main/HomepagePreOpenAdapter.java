/*
 * Binds ServerSoonBean entries to the shared game cell and adds the start time under the name,
 * coloured by the user's skin setting.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.db.SaveUserInfoManager;
import com.box.longli.domain.HomepageReuslt;
import com.box.longli.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepagePreOpenAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.ServerSoonBean.ListBean, BaseViewHolder> {
    public HomepagePreOpenAdapter(List<HomepageReuslt.DataBean.ServerSoonBean.ListBean> data) {
        super(R.layout.item_homepage_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.ServerSoonBean.ListBean item) {
        HomepageGameItems.bind(helper, item.getPic1(), item.getGamename());
        // The skin is read from SaveUserInfoManager on every bind, so a change shows as rows
        // rebind; "1" selects orange32, and anything else selects orange3.
        boolean skin = "1".equals(SaveUserInfoManager.getInstance(mContext).get("my_skin"));
        // setGone with true makes tv_info visible, and the start_time stamp is formatted as
        // month-day hour:minute.
        helper.setGone(R.id.tv_info, true)
                .setText(R.id.tv_info, TimeUtils.stampToDate(item.getStart_time(), "MM-dd HH:mm"))
                .setTextColor(R.id.tv_info, mContext.getResources().getColor(skin ? R.color.orange32 : R.color.orange3));
    }
}
