package com.ads.sdk;

import android.view.animation.Animation;

/** An Animation.AnimationListener that does nothing on each event; a caller overrides the events it needs. */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
