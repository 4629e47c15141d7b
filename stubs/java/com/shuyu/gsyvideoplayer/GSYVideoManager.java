// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers:
// knows which player was started last (one plays at a time) and passes pause, resume and release to it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private StandardGSYVideoPlayer player;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player that starts; the one playing before is released. */
    public void setPlayer(StandardGSYVideoPlayer player) {
        if (this.player != null && this.player != player) this.player.release();
        this.player = player;
    }

    /** The tag of the player started last, "" when none. */
    public String getPlayTag() {
        return player == null ? "" : player.getPlayTag();
    }

    /** There is no sound to mute here. */
    public void setNeedMute(boolean needMute) {
    }

    public static void onPause() {
        if (INSTANCE.player != null) INSTANCE.player.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.player != null) INSTANCE.player.onVideoResume();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.player != null) INSTANCE.player.release();
        INSTANCE.player = null;
    }

    /** This player never goes full screen. */
    public static boolean isFullState(Activity activity) {
        return false;
    }
}
