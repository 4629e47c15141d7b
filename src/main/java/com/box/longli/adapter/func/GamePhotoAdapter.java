/*
 * Shows each game photo in a row by loading its url into iv_pic. The row layout comes from the
 * caller.
 */
package com.box.longli.adapter.func;

import android.content.Context;

import com.box.longli.R;
import com.box.longli.domain.GameIntroduceResult;
import com.box.longli.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GamePhotoAdapter extends BaseQuickAdapter<GameIntroduceResult.DataBean.PhotoBean, BaseViewHolder> {
    public GamePhotoAdapter(Context context, int layoutResId, List<GameIntroduceResult.DataBean.PhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameIntroduceResult.DataBean.PhotoBean item) {
        // Photos are loaded with the same helper that loads game icons.
        Util.loadGameIcon(helper.getView(R.id.iv_pic), item.getUrl());
    }
}
