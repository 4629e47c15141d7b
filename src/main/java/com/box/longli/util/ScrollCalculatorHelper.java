/*
 * The list's scroll listener forwards both events here. onScroll releases playback as soon as a
 * playing item leaves the band, while onScrollStateChanged starts at most one player once
 * scrolling stops. No state is kept beyond the view id and the band.
 */
package com.box.longli.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Auto-play in a list: when scrolling stops, the first player (view id playId) whose middle lies between
 * rangeTop and rangeBottom (screen y) starts; a playing one scrolled out of that band is released.
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            for (int i = 0; i < view.getChildCount(); i++) {
                StandardGSYVideoPlayer player = player(view, i);
                // Only attached children are checked, in child order. Rows without the view, or
                // where it is another type, are skipped.
                if (player != null && inRange(player)) {
                    if (!player.isInPlayingState()) {
                        player.startPlayLogic();
                    }
                    // The scan stops at the first player in the band, even if it is already
                    // playing, so a second in-band player never starts.
                    return;
                }
            }
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        for (int i = 0; i < view.getChildCount(); i++) {
            StandardGSYVideoPlayer player = player(view, i);
            if (player != null && player.isInPlayingState() && !inRange(player)) {
                // This releases every player through the shared manager, not only the one that
                // left the band.
                GSYVideoManager.releaseAllVideos();
            }
        }
    }

    private StandardGSYVideoPlayer player(RecyclerView view, int index) {
        View v = view.getChildAt(index).findViewById(playId);
        return v instanceof StandardGSYVideoPlayer ? (StandardGSYVideoPlayer) v : null;
    }

    private boolean inRange(View player) {
        int[] location = new int[2];
        player.getLocationOnScreen(location);
        // For a player at screen y 900 with height 400, the middle is 1100; with a band of 300 to
        // 1200 it counts as in range.
        int middle = location[1] + player.getHeight() / 2;
        return middle >= rangeTop && middle <= rangeBottom;
    }
}
