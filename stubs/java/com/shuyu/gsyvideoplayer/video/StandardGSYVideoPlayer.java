// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers:
// a player view that keeps the url and shows the cover; it decodes nothing, so a started video stays
// preparing, never reports progress, and the title and display options have no effect.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.render.effect.GammaEffect;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PAUSE = 5;

    private final FrameLayout thumb;
    private final ImageView backButton;
    private String url = "", playTag = "";
    private boolean thumbPlay;
    private int state = CURRENT_STATE_NORMAL;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new FrameLayout(context);
        thumb.setOnClickListener(v -> {
            if (thumbPlay) startPlayLogic();
        });
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(size, size));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        state = CURRENT_STATE_NORMAL;
        return true;
    }

    public String getUrl() {
        return url;
    }

    /** The cover, shown over the whole player. */
    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a tap on the cover starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setEffectFilter(GammaEffect effectFilter) {
    }

    public void setDismissControlTime(int dismissControlTime) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setPlayer(this);
        state = CURRENT_STATE_PREPAREING;
    }

    public int getCurrentState() {
        return state;
    }

    public boolean isInPlayingState() {
        return state != CURRENT_STATE_NORMAL;
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PREPAREING) state = CURRENT_STATE_PAUSE;
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PREPAREING;
    }

    /** Back to the cover. */
    public void release() {
        state = CURRENT_STATE_NORMAL;
    }
}
