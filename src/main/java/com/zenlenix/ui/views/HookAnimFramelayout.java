package com.zenlenix.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Frame layout that, when enabled, reveals its children from left to right by clipping their
 * drawing to a growing width.
 */
public class HookAnimFramelayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean animating = false;

    private final Path clipPath = new Path();

    private ValueAnimator animator;

    /**
     * Starts at 0, so once canAnim is on nothing shows until the animation widens the clip.
     */
    private int clipWidth = 0;

    private long duration = 1500;

    private boolean canAnim;

    private long startDelay = 400;

    private AnimListener listener;

    public interface AnimListener {
        void onFinished();
    }

    public HookAnimFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HookAnimFramelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }

    public void setIsCanAnim(boolean canAnim){
        this.canAnim = canAnim;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 36199, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // When animation is off, children draw normally with no clipping.
        if(!canAnim){
            super.dispatchDraw(canvas);
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // only the part up to clipWidth is drawn, so the children are revealed from left to right
        RectF rectF = new RectF(0, 0, clipWidth, height);
        try {
            canvas.clipRect(rectF);
        } catch (UnsupportedOperationException e) {
            // If clipping fails on the canvas, the view switches to software drawing so later
            // frames can clip.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        super.dispatchDraw(canvas);

        if (animating) {
            // The animator is built once, inside the draw pass, because the final width is only
            // known after layout.
            if (animator == null) {
                // The animator is reused, so a later startAnimation with a new duration or delay
                // does not affect it.
                animator = ValueAnimator.ofInt(0, width);
                animator.setDuration(duration);
                animator.setStartDelay(startDelay);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35394, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only the width is updated here; the invalidate below keeps redrawing
                        // while animating is true.
                        clipWidth = (int) animation.getAnimatedValue();
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37118, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        animating = false;
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37119, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Cancelling ends the redraw loop but does not call the finished listener.
                        animating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            if (!animator.isStarted()) {
                animator.start();
            }
            // Asks for another frame every draw until the animator ends and clears animating.
            invalidate();
        }
    }

    //start扫光动画
    public void startAnimation(long duration, long startDelay) {
        if (PatchProxy.proxy(new Object[]{duration, startDelay}, this, changeQuickRedirect, false, 36202, new Class[]{long.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        this.duration = duration;
        this.startDelay = startDelay;
        // Only sets the flag; the animator itself starts on the next draw.
        animating = true;
        invalidate();
    }

}
