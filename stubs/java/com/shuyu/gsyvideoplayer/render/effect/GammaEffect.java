// Stand-in for GSYVideoPlayer 7.x (com.shuyu.gsyvideoplayer), written for this project from its callers:
// a gamma filter setting; nothing is rendered here.
package com.shuyu.gsyvideoplayer.render.effect;

public class GammaEffect {
    private final float gamma;

    public GammaEffect(float gamma) {
        this.gamma = gamma;
    }
}
