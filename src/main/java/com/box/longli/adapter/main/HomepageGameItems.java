package com.box.longli.adapter.main;

import android.view.View;
import android.widget.ImageView;

import com.box.longli.R;
import com.box.longli.util.Util;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Fills the game cells of the home lists. */
final class HomepageGameItems {
    private HomepageGameItems() {
    }

    /** A game cell (item_homepage_game): icon and name. */
    static void bind(BaseViewHolder helper, String pic, String name) {
        Util.loadGameIcon(helper.getView(R.id.iv), pic);
        helper.setText(R.id.tv, name);
    }

    /** The video player (videoView) of a game card: its video and name, its picture as the cover; tag names the list. */
    static void bindVideo(View card, String videoUrl, String name, String pic, String tag) {
        ImageView cover = new ImageView(card.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(card.getContext()).load(pic).into(cover);
        StandardGSYVideoPlayer player = card.findViewById(R.id.videoView);
        player.setThumbPlay(true);
        new GSYVideoOptionBuilder().setUrl(videoUrl).setVideoTitle(name).setThumbImageView(cover).setPlayTag(tag).build(player);
    }
}
