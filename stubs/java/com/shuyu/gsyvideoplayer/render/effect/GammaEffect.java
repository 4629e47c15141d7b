// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers:
// a gamma filter setting; nothing is rendered here, so it is not kept.
package com.shuyu.gsyvideoplayer.render.effect;

public class GammaEffect {
    public GammaEffect(float gamma) {
    }
}
