package com.box.longli.adapter.main;

import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.RankGamesResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into((ImageView) helper.getView(R.id.iv));
        helper.setGone(R.id.tv_rank, type == 0)
                .setText(R.id.tv_rank, String.valueOf(mData.indexOf(item) + 1))
                .setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_info, item.getExcerpt());
    }
}
