/*
 * A ConvenientBanner page holder. initView looks up the ImageView with id iv once for each page
 * view, and updateUI has Glide load each url into that view using the stored context.
 */
package com.box.longli.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.box.longli.R;
import com.bumptech.glide.Glide;

/**
 * A banner page: the slide image (layout item_main_slide) loaded from its url.
 */
public class NetworkImageHolderView extends Holder<String> {

    private final Context context;
    private ImageView imageView;

    public NetworkImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
