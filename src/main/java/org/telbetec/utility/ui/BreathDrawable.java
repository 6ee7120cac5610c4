package org.telbetec.utility.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Background that pulses a rounded rectangle between its bounds and the scaled size, with a fading
 * outer halo while growing.
 */
public class BreathDrawable extends AnimatorDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Paint paint;
    public final int cornerRadius;
    public final float scaleXDelta;
    public final float scaleYDelta;
    public float width;
    public float height;
    public float expandX;
    public float expandY;
    public float lastProgress;

    public BreathDrawable(float scaleXMultiple, float scaleYMultiple, int breathColor, int breathRadius, int duration) {
        // Multiples below 1 would shrink the shape, so they fall back to the defaults 1.1 and 1.2.
        if (scaleYMultiple < 1.0f) {
            scaleYMultiple = 1.2f;
        }
        if (scaleXMultiple < 1.0f) {
            scaleXMultiple = 1.1f;
        }
        scaleXDelta = scaleXMultiple - 1;
        scaleYDelta = scaleYMultiple - 1;
        cornerRadius = breathRadius;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(breathColor);
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes the value run 0 to 1 then back to 1 to 0, giving the in-and-out breath.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15178, new Class[]{Canvas.class}, Void.TYPE).isSupported || animator == null || !animator.isRunning()) {
            return;
        }

        float plus = (float) animator.getAnimatedValue();
        float plusWidth = expandX * plus;
        float plusHeight = expandY * plus;
        // Negative margins center the growth: a 200px wide box with scaleX 1.1 grows 20px at full
        // progress, 10px each side.
        float marginLeft = -plusWidth / 2;
        float marginTop = -plusHeight / 2;

        paint.setAlpha(255);
        canvas.drawRoundRect(marginLeft, marginTop, width + plusWidth + marginLeft, height + plusHeight + marginTop, cornerRadius, cornerRadius, paint);

        // The halo draws only while progress is rising, with four times the growth and alpha
        // falling from 255 to 0.
        if (plus > lastProgress) {
            paint.setAlpha((int) (255 - 255 * plus));
            float newExpandWidth = plusWidth * 4;
            float newExpandHeight = plusHeight * 4;
            marginLeft = -newExpandWidth / 2;
            marginTop = -newExpandHeight / 2;
            canvas.drawRoundRect(marginLeft, marginTop, width + newExpandWidth + marginLeft, height + newExpandHeight + marginTop, cornerRadius, cornerRadius, paint);
        }

        lastProgress = plus;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 15177, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);
        width = bounds.right - bounds.left;
        height = bounds.bottom - bounds.top;
        expandX = width * scaleXDelta;
        expandY = height * scaleYDelta;
    }
}
