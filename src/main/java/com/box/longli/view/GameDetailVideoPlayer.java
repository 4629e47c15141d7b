package com.box.longli.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video header of the game detail screen.
 */
public class GameDetailVideoPlayer extends StandardGSYVideoPlayer {

    public GameDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
