package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared-element enter: the element grows from the caller's bounds to its own while it fades in.
 */
public class SharedEnterTransition extends ChangeBounds {
    private final View sharedElement;

    public SharedEnterTransition(View sharedElement) {
        this.sharedElement = sharedElement;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        if (sharedElement == null) {
            return bounds;
        }
        Animator fade = ObjectAnimator.ofFloat(sharedElement, View.ALPHA, 0f, 1f);
        if (bounds == null) {
            return fade;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(bounds, fade);
        return set;
    }
}
