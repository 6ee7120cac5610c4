package com.zenlenix.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/** Moves a progress value smoothly from where it is to each new target, telling a listener each step. */
public class ProgressTimer {
    private long duration = 300;
    private long current;
    private Listener listener;
    private ValueAnimator animator;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts from zero. */
    public void start() {
        cancel();
        current = 0;
        if (listener != null) {
            listener.onStart();
        }
    }

    /** Moves to the target over the set duration; a later call takes over from where this one is. */
    public void animateTo(final long target) {
        cancel();
        if (target == current) {
            if (listener != null) {
                listener.onEnd(target);
            }
            return;
        }
        animator = ValueAnimator.ofFloat(current, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            current = (long) (float) (Float) a.getAnimatedValue();
            if (listener != null) {
                listener.onProgress(current);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                current = target;
                if (listener != null) {
                    listener.onEnd(target);
                }
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public long getCurrent() {
        return current;
    }

    /** Step callbacks; onProgress hands each step to onUpdate unless a listener takes it itself. */
    public abstract static class Listener {
        public void onStart() {
        }

        public void onProgress(long progress) {
            onUpdate(progress);
        }

        public void onUpdate(long progress) {
        }

        public void onEnd(long progress) {
        }
    }
}
