package com.ads.sdk;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/** The floating menu's rocket animations: red (memory high) and blue (memory fine). */
public class FloatAnimator {
    private static final FloatAnimator INSTANCE = new FloatAnimator();

    public static FloatAnimator getInstance() {
        return INSTANCE;
    }

    /** Red rocket: the circle plays and the warning layer fades in over durationMs. */
    public void playRedRocket(TextView layerText, LottieAnimationView circleAnimation, long durationMs) {
        circleAnimation.playAnimation();
        layerText.setAlpha(0f);
        layerText.setVisibility(View.VISIBLE);
        layerText.animate().alpha(1f).setDuration(durationMs).start();
    }

    /** Blue rocket: the stars and the circle play together. */
    public void playBlueRocket(LottieAnimationView starAnimation, LottieAnimationView circleAnimation) {
        starAnimation.playAnimation();
        circleAnimation.playAnimation();
    }
}
