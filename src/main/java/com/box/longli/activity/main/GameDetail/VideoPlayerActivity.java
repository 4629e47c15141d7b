/*
 * Keeps a GSY standard player in step with the activity. Playback starts in initView, follows
 * onPause and onResume, and is released on destroy.
 */
package com.box.longli.activity.main.GameDetail;

import com.box.longli.R;
import com.box.longli.activity.BaseActivity;
import com.box.longli.domain.EventCenter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays the video at "url".
 */
public class VideoPlayerActivity extends BaseActivity {
    private StandardGSYVideoPlayer player;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initView() {
        initTitle("视频");
        player = findViewById(R.id.video_player);
        // The false flag turns off caching while playing, and the player's own title is left
        // empty.
        player.setUp(getIntent().getStringExtra("url"), false, "");
        player.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // GSYVideoManager is process-wide, so this releases any GSY video, not only this one,
        // before the activity goes away.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }
}
