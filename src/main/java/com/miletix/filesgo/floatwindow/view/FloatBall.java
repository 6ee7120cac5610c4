/*
 * Draws a floating-ball view: a logo bitmap scaled to a fixed square that, two seconds after
 * creation or after a setState call, slides half its height toward the left or right. Construction
 * runs init, which prepares paints and the bitmap and schedules showLogoTask. That task sets
 * delayPassed and starts a 500 ms animation, which rewrites offset and calls invalidate on each
 * frame. setState records whether the ball is hidden and which side it sits on. onDraw combines
 * hidden, delayPassed, onLeftSide and offset to pick the bitmap's x position.
 */
package com.miletix.filesgo.floatwindow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.ResourceUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FloatBall extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int width;
    public int height;
    private Paint circlePaint;
    private Paint textPaint;
    private Bitmap logoBitmap;
    private final String percentText;
    private boolean hidden;
    /**
     * Picks the slide direction: true draws the bitmap shifted left by offset, false shifted
     * right.
     */
    private boolean onLeftSide;
    /**
     * Set only by showLogoTask and cleared when setState hides the ball; while false the bitmap is
     * drawn unshifted.
     */
    private boolean delayPassed;
    /**
     * Horizontal shift in pixels; it starts at width / 2 but is overwritten from 0 upward once the
     * slide animation runs.
     */
    private float offset;

    public FloatBall(Context context) {
        super(context);
        // Both sides use the same dimension, so the view measures as a square and the logo is
        // scaled to it.
        width = (int) ResourceUtils.getDimension2(R.dimen.qb_px_50);
        height = (int) ResourceUtils.getDimension2(R.dimen.qb_px_50);
        percentText = "50%";
        hidden = false;
        delayPassed = false;
        offset = width / 2;
        init();
    }

    public FloatBall(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width = (int) ResourceUtils.getDimension2(R.dimen.qb_px_50);
        height = (int) ResourceUtils.getDimension2(R.dimen.qb_px_50);
        percentText = "50%";
        hidden = false;
        delayPassed = false;
        offset = width / 2;
        init();
    }

    public void init() {
        // When the PatchProxy redirect reports the call as supported, the method returns without
        // running its own body; the same guard opens every method in these classes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        circlePaint = new Paint();
        circlePaint.setColor(Color.GRAY);
        circlePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setTextSize(25);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.float_ball_logo);
        // Scaling to width by height lets onDraw place the bitmap at 0,0 and cover the whole
        // measured view.
        logoBitmap = Bitmap.createScaledBitmap(logoBitmap, width, height, true);
        // The first slide starts 2000 ms after construction, while the ball is not hidden.
        postDelayed(showLogoTask, 2000);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 43883, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores the parent's measure specs, so the view is always exactly width by height.
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43884, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a shown ball whose delay has elapsed is drawn shifted; in every other state the
        // logo sits at 0,0.
        if (!hidden && delayPassed) {
            if (onLeftSide) {
                canvas.drawBitmap(logoBitmap, 0 - offset, 0, null);
            } else {
                canvas.drawBitmap(logoBitmap, 0 + offset, 0, null);
            }
        } else {
            canvas.drawBitmap(logoBitmap, 0, 0, null);
        }
    }

    /**
     * Callers pass whether the ball is hidden and which side it docks on; in both cases the slide
     * is scheduled again 2000 ms later.
     */
    public void setState(boolean hidden, boolean onLeftSide) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0), new Byte(onLeftSide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43885, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.hidden = hidden;
        this.onLeftSide = onLeftSide;
        // Hiding clears delayPassed and redraws at once so the logo snaps back unshifted, and
        // drops any slide still waiting to start.
        if (hidden) {
            delayPassed = false;
            invalidate();
            removeCallbacks(showLogoTask);
        }
        // Runs for hidden and shown states alike, so a slide follows 2000 ms after every call.
        postDelayed(showLogoTask, 2000);
    }

    /**
     * Posted by init and setState; setState cancels it through this same instance with
     * removeCallbacks.
     */
    private final Runnable showLogoTask = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43905, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Set before the animation starts, so every following frame draws shifted.
            delayPassed = true;
            startOffsetAnimation();
        }
    };

    private void startOffsetAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Progress runs from 0 to 1 over 500 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 43892, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float progress = (float) animation.getAnimatedValue();
                // height / 2 is integer division done before the float multiply, e.g. height 51
                // gives 25 * progress, so offset ends at 25 px.
                offset = height / 2 * progress;
                invalidate();
            }
        });
        animator.start();
    }
}
