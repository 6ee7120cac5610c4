package com.miletix.filesgo.scene.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Button that can draw an expanding, fading circle over itself. The circle only runs while
 * animating is true.
 */
public class AnimationEffectButton extends AppCompatButton implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean animating;
    private ValueAnimator animator;
    private int centerX;
    private int centerY;
    private int color;
    private Paint paint;
    private int radius;

    public AnimationEffectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationEffectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.animating = false;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 44556, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AnimationEffectButton);
        // Styleable index 1 is the ripple colour, defaulting to -1 (opaque white). Index 0 is the
        // initial animating flag.
        this.color = obtainStyledAttributes.getColor(1, -1);
        this.animating = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
        // The paint is only created here when animating starts true. startAnimation creates it
        // later otherwise.
        if (this.animating) {
            initPaint(this.color);
        }
    }

    private void initPaint(int paintColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(paintColor)}, this, changeQuickRedirect, false, 44557, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(paintColor);
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 44558, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.animating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Size changes resize the ripple, so it is rebuilt after every measure pass while
            // animating.
            updateSize(getMeasuredWidth(), getMeasuredHeight());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 44559, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The radius is half the larger side and the centre is the midpoint. For example, 300x100
        // gives radius 150 at (150, 50).
        this.radius = Math.max(width, height) >> 1;
        this.centerX = width >> 1;
        this.centerY = height >> 1;
        // Stop the previous ripple before it is replaced, so only one keeps running.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // A new animator is needed because ofInt fixes its 0..radius range at creation.
        initAnimator();
        if (this.animating) {
            this.animator.cancel();
            this.animator.start();
        }
    }

    private void initAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animator = ValueAnimator.ofInt(0, this.radius);
        this.animator.getAnimatedValue();
        // -1 repeats forever. Each sweep from 0 to the radius takes 1000 ms.
        this.animator.setRepeatCount(-1);
        this.animator.setDuration(1000L);
        this.animator.addUpdateListener(this);
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 44561, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (this.animating) {
            drawRipple(canvas);
        }
    }

    private void drawRipple(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 44562, new Class[]{Canvas.class}, Void.TYPE).isSupported || this.paint == null || this.animator == null) {
            return;
        }
        int currentRadius = this.radius;
        // A zero radius would divide by zero in the alpha below, so nothing is drawn before the
        // first measure.
        if (currentRadius > 0) {
            int intValue = ((Integer) this.animator.getAnimatedValue()).intValue();
            // Alpha falls as the circle grows. With radius 150 and value 75, alpha is 255 - 127 =
            // 128.
            this.paint.setAlpha(255 - ((intValue * 255) / currentRadius));
            canvas.drawCircle(this.centerX, this.centerY, intValue, this.paint);
        }
    }

    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animating = true;
        // requestLayout triggers onMeasure, which rebuilds the animator with the current size.
        requestLayout();
        if (this.paint == null) {
            initPaint(this.color);
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator == null) {
            initAnimator();
        } else {
            valueAnimator.cancel();
        }
        this.animator.start();
        postInvalidate();
    }

    /**
     * Stops the ripple and detaches this view from the animator updates.
     */
    public void stopAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animating = false;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.animator.removeAllUpdateListeners();
        }
        postInvalidate();
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 44565, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        postInvalidate();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the infinite animator so it does not keep posting invalidates after the view
        // leaves the window.
        stopAnimation();
    }
}
