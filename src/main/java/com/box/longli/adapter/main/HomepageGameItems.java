package com.box.longli.adapter.main;

import android.widget.ImageView;

import com.box.longli.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

/** Fills a game cell (item_homepage_game): icon and name. */
final class HomepageGameItems {
    private HomepageGameItems() {
    }

    static void bind(BaseViewHolder helper, String pic, String name) {
        Glide.with(helper.itemView.getContext()).load(pic)
                .apply(new RequestOptions().placeholder(R.mipmap.img_square_emty).error(R.mipmap.img_square_emty))
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, name);
    }
}
