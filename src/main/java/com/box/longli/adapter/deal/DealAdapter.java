package com.box.longli.adapter.deal;

import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.DealBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean.DataBean.ListsBean, BaseViewHolder> {
    public DealAdapter(int layoutResId, List<DealBean.DataBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealBean.DataBean.ListsBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_price, "￥" + item.getPrice());
        Glide.with(mContext).load(item.getPic())
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
