// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
