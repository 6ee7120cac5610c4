package com.ads.sdk;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades the target's background from one colour to another while the transition runs.
 */
public class ColorTransition extends Transition {
    private static final String PROP_COLOR = "com.ads.sdk:ColorTransition:color";

    private final int startColor;
    private final int endColor;

    public ColorTransition(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROP_COLOR, startColor);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROP_COLOR, endColor);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        final View view = endValues.view;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                startValues.values.get(PROP_COLOR), endValues.values.get(PROP_COLOR));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
