package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Full-screen overlay added straight to the WindowManager; show and dismiss run at most once each
 * per showing cycle.
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean isShowing;

    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;
    protected View contentView;
    private Animator enterAnimator;
    private Animator exitAnimator;
    private DismissListener dismissListener;

    public BasePopupView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * onDismissed runs before removal and the listener after; an exception from removal skips the
     * listener.
     */
    private void removeFromWindow() {
        try {
            onDismissed();
            windowManager.removeView(this);

            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        } catch (Exception e) {
        }
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.windowAnimations = 0;
        // The overlay window type needs overlay permission; if addView fails, the exception is swallowed
        // in show.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        return params;
    }

    public void dismiss(boolean animation) {
        if (!isShowing) {
            return;
        }
        // Cleared first so a second dismiss during the exit animation returns early.
        isShowing = false;

        if (animation) {
            exitAnimator = createExitAnimator();
        }
        // Without an animator, or when animation is false, removal is immediate.
        if (exitAnimator != null && animation) {
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    exitAnimator = null;
                    removeFromWindow();
                }
            });
            exitAnimator.start();
        } else {
            removeFromWindow();
        }
    }

    public AnimatorSet createEnterAnimator() {
        return null;
    }

    public AnimatorSet createExitAnimator() {
        return null;
    }

    public abstract View createContentView();

    public void show() {
        if (isShowing) {
            return;
        }

        // Set before adding, so a failed addView still leaves the popup marked as showing and a
        // later show returns early.
        isShowing = true;
        try {
            contentView = createContentView();
            if (contentView != null) {
                addView(contentView);
            }

            layoutParams = createLayoutParams();
            windowManager.addView(this, layoutParams);
            enterAnimator = createEnterAnimator();
            if (enterAnimator != null) {
                enterAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        enterAnimator = null;
                    }
                });
                enterAnimator.start();
            }
        } catch (Exception e) {
        }
    }

    public void dismissWithAnimation() {
        dismiss(true);
    }

    public void dismissWithoutAnimation() {
        dismiss(false);
    }

    public abstract void onDismissed();

    public interface DismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }
}
