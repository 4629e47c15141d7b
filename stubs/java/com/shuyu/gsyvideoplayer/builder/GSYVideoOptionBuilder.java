// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers:
// collects a player's options and applies them with build(player).
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Setters store values and return the builder; build hands url, title, cover and play tag to the
 * player, with caching off.
 */
public class GSYVideoOptionBuilder {
    private String url = "", videoTitle = "", playTag = "";
    private View thumbImageView;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        this.thumbImageView = thumbImageView;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(url, false, videoTitle);
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setPlayTag(playTag);
    }
}
