package com.zenlenix.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.ads.sdk.ConfigProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RippledTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean ripplesEnabled = false;
    private long delayTime = 500;
    /**
     * Clears the animator when the animation ends or is cancelled, so the ripple stops and a later
     * start() builds a fresh one.
     */
    private final Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {

        public ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37278, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            running = false;

            rippleAnimator = null;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37279, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            running = false;

            rippleAnimator = null;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };
    private Paint ripplePaint = null;
    private ValueAnimator rippleAnimator = null;
    private boolean running = false;
    /**
     * Defaults to fully transparent, so no ripple is visible unless setRippleColor is called.
     */
    private int rippleColor = 0x00FFFFFF;
    private boolean rippleOnce = false;

    public RippledTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public RippledTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is ignored; any call starts the ripple.
     */
    public void setAnimator(boolean calltime) {
        if (PatchProxy.proxy(new Object[]{new Byte(calltime ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35922, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        start();
    }

    public void setDelayTime(long time) {
        delayTime = time;
    }


    @Override
    public void onDraw(final Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 35923, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.running) {
            // The animator is created lazily inside onDraw, so the delay and repeat settings are
            // read only once per run.
            if (this.rippleAnimator == null) {
                this.rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
                this.rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.rippleAnimator.setDuration(1000);

                if (!rippleOnce) {
                    // The repeat count comes from remote config; negative values fall back to 1,
                    // giving two plays in total.
                    int count = ConfigProxy.getInt("bigadsstyle.prop", "animcnt", 1);
                    if (count < 0) {
                        count = 1;
                    }
                    this.rippleAnimator.setRepeatCount(count);
                }
                this.rippleAnimator.setStartDelay(delayTime);
                this.rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
                this.rippleAnimator.addListener(this.animationListener);

                this.rippleAnimator.start();
            }
            if (this.ripplePaint == null) {
                this.ripplePaint = new Paint();
                this.ripplePaint.setColor(rippleColor);
                this.ripplePaint.setAntiAlias(true);
                this.ripplePaint.setStyle(Paint.Style.FILL);
            }
            final float value = (Float) this.rippleAnimator.getAnimatedValue();
            // Alpha fades from half opacity to zero as the value grows: at 0.5 it is (0.5*0.5*255)
            // = 63.
            this.ripplePaint.setAlpha((int) ((1f - value) * 0.5f * 255));
            // The radius grows to 1.2 times half the width, so at the end the circle spills past
            // the side edges.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, value * (getWidth() / 2) * 1.2f, this.ripplePaint);
            // Redrawing is requested every frame while running, which keeps reading the animator's
            // current value.
            invalidate();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.running = true;
        invalidate();
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    public void setRippleOnce(boolean onoff) {
        rippleOnce = onoff;
    }

}
