/*
 * Binds RankGamesResult entries to rows showing the icon, name and excerpt. The type given at
 * construction decides whether a rank label shows.
 */
package com.box.longli.adapter.main;

import com.box.longli.R;
import com.box.longli.domain.RankGamesResult;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** A game list row; type 0 (ranking) numbers the rows, type 1 (high rebate) does not. */
public class NewGameTop10Adapter extends BaseQuickAdapter<RankGamesResult.ListsBean, BaseViewHolder> {
    private final int type;

    public NewGameTop10Adapter(int layoutResId, List<RankGamesResult.ListsBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankGamesResult.ListsBean item) {
        Util.loadGameIcon(helper.getView(R.id.iv), item.getPic1());
        // setGone shows tv_rank only when type is 0. The rank comes from searching mData on each
        // bind, so the third item gets indexOf 2 and shows "3".
        helper.setGone(R.id.tv_rank, type == 0)
                .setText(R.id.tv_rank, String.valueOf(mData.indexOf(item) + 1))
                .setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_info, item.getExcerpt());
    }
}
