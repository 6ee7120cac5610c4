package com.galmera.locker.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.DensityUtils;

/**
 * The usage ring of the locker's performance cards: a grey track with an arc that grows to the given
 * percentage over 2 seconds, in the cool colour when the value is normal and the hot one when not
 * (the same colours as CpuTempView).
 */
public class CircularRingView extends View {
    private static final int trackColor = Color.parseColor("#33FFFFFF");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float sweepAngle;

    public CircularRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = DensityUtils.dp2px(context, 4f);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(CpuTempView.colorCool);
    }

    /**
     * @param percent usage from 0 to 100; values outside are clamped.
     * @param normal  true draws the arc in the cool colour, false in the hot one.
     */
    public void animateTo(float percent, boolean normal) {
        arcPaint.setColor(normal ? CpuTempView.colorCool : CpuTempView.colorHot);
        float clamped = Math.max(0f, Math.min(100f, percent));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, clamped / 100f * 360f);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = trackPaint.getStrokeWidth() / 2f;
        float size = Math.min(w, h);
        arcBounds.set(inset, inset, size - inset, size - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint);
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, arcPaint);
    }
}
