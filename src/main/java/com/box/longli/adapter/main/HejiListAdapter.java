package com.box.longli.adapter.main;

import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.HejiResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HejiListAdapter extends BaseQuickAdapter<HejiResult.ListsBean, BaseViewHolder> {
    public HejiListAdapter(int layoutResId, List<HejiResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HejiResult.ListsBean item) {
        Glide.with(mContext).load(item.getPic1())
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getGamename()).setText(R.id.tv_info, item.getExcerpt());
    }
}
