/*
 * Binds each OptimizeImageQualityBean entry to an item_homepage_video cell. The game name goes in
 * the text view, and the cell's player is set up with the video URL, the title and pic1 as its
 * cover.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.HomepageReuslt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomepageVideoAdapter extends BaseQuickAdapter<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean, BaseViewHolder> {
    /**
     * Used as the play tag of every player in this list; being public and static, other code can
     * refer to this list's players by it.
     */
    public static String TAG = "HomepageVideoAdapter";

    public HomepageVideoAdapter(List<HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean> data) {
        super(R.layout.item_homepage_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomepageReuslt.DataBean.OptimizeImageQualityBean.ListBean item) {
        helper.setText(R.id.tv, item.getGamename());
        HomepageGameItems.bindVideo(helper.itemView, item.getVideourl(), item.getGamename(), item.getPic1(), TAG);
    }
}
