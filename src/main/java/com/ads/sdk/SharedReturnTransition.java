package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shared-element return: the element shrinks back to the caller's bounds, fully opaque, so the
 * colour fade that runs beside it stays visible.
 */
public class SharedReturnTransition extends ChangeBounds {
    private final View sharedElement;

    public SharedReturnTransition(View sharedElement) {
        this.sharedElement = sharedElement;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator bounds = super.createAnimator(sceneRoot, startValues, endValues);
        if (bounds != null && sharedElement != null) {
            bounds.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    sharedElement.setAlpha(1f);
                }
            });
        }
        return bounds;
    }
}
