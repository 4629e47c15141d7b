package com.box.longli.adapter.func;

import android.content.Context;
import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.domain.GameIntroduceResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GamePhotoAdapter extends BaseQuickAdapter<GameIntroduceResult.DataBean.PhotoBean, BaseViewHolder> {
    private final Context context;

    public GamePhotoAdapter(Context context, int layoutResId, List<GameIntroduceResult.DataBean.PhotoBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameIntroduceResult.DataBean.PhotoBean item) {
        Glide.with(context).load(item.getUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
