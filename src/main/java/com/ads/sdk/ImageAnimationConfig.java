package com.ads.sdk;

import android.view.animation.Animation;

/** How a loaded bitmap appears: type 1 fades in, type 0 runs the given animation. */
public class ImageAnimationConfig {
    private final int animationType;
    private final Animation animation;

    public ImageAnimationConfig(int animationType, Animation animation) {
        this.animationType = animationType;
        this.animation = animation;
    }

    public int getAnimationType() {
        return animationType;
    }

    public Animation getAnimation() {
        return animation;
    }
}
