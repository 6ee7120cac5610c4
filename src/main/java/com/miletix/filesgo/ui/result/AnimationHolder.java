package com.miletix.filesgo.ui.result;

import android.view.animation.Animation;

/**
 * Wraps a single Animation, fixed at construction.
 */
public class AnimationHolder {
    private final Animation animation;

    public AnimationHolder(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }
}
