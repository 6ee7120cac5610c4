package org.telbetec.utility.ui;

import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base for the background effects: owns an animator whose every frame invalidates the drawable,
 * and cancelAnimator releases it for good.
 */
public abstract class AnimatorDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ValueAnimator animator;

    public void cancelAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15157, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            // Nulling the animator makes the subclasses' draw return early, so a cancelled effect
            // draws nothing.
            animator = null;
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15156, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        invalidateSelf();
    }

    @Override
    public boolean isProjected() {
        // Reporting a projected drawable lets the effect draw past the view bounds onto a parent,
        // which the expanding shapes need.
        return true;
    }
}
