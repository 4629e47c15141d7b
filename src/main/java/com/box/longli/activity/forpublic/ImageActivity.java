/*
 * A single-image viewer: initView does all the work at creation, and the only later behavior is
 * the tap listener ending the activity.
 */
package com.box.longli.activity.forpublic;

import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.bumptech.glide.Glide;

/**
 * Shows image "index" of the "imgurl" list; a tap closes it.
 */
public class ImageActivity extends BaseActivity {

    @Override
    protected int getLayoutView() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        String[] urls = getIntent().getStringArrayExtra("imgurl");
        ImageView image = findViewById(R.id.iv_image);
        // The index defaults to 0 when absent; the caller must pass a non-null imgurl array
        // containing that index, e.g. three urls allow 0 to 2, or this line throws.
        Glide.with(this).load(urls[getIntent().getIntExtra("index", 0)]).into(image);
        image.setOnClickListener(v -> finish());
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
