package com.galmera.locker.sdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Vertical gauge drawn over a background bitmap; a line grows upward from the bottom in proportion
 * to the value.
 */
public class CpuTempView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These dimensions are static, so each new instance overwrites them for all instances with its
     * own density.
     */
    public static int dotRadius;
    public static int tickOffset;
    public static float strokeWidth;

    public final static int colorCool = Color.parseColor("#43E4F9");
    public final static int colorHot = Color.parseColor("#FE9438");

    public int viewWidth, viewHeight;
    public Paint fillPaint, strokePaint;

    public Bitmap backgroundBitmap;
    public float targetValue;
    public int lineX = 0;
    public float lineEndY = 0;
    public int lineStartY = 0;

    public CpuTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CpuTempView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        strokeWidth = DensityUtils.dp2px(getContext(), 4f);
        tickOffset = DensityUtils.dp2px(getContext(), 3.3f);
        dotRadius = DensityUtils.dp2px(getContext(), 6.6f);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(colorCool);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cpu_tem_back);
    }

    /**
     * Animate to target value over 2 seconds.
     *
     * @param value   value.
     * @param isCooll is cool
     */
    public void animateTo(float value, boolean isCooll) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(value), Byte.valueOf(isCooll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10600, new Class[]{Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isCooll) {
            strokePaint.setColor(colorCool);
        } else {
            strokePaint.setColor(colorHot);
        }
        // 56 maps to full height. For example, value 28 on a 200 px view gives targetValue 100 px.
        // Values above 56 run past the top. Before the first measure viewHeight is 0, so the line
        // stays flat.
        targetValue = value / 56 * viewHeight;
        lineEndY = viewHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(0, targetValue);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10596, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                final float animatedValue = (float) animation.getAnimatedValue();
                // Y grows downward, so subtracting from viewHeight raises the line's end from the
                // bottom edge.
                lineEndY = viewHeight - animatedValue;
                invalidate();
            }
        });
        animator.start();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10598, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The bitmap is drawn at its own size, not scaled to the view.
        canvas.drawBitmap(backgroundBitmap, 0, 0, fillPaint);
        canvas.drawLine(lineX, lineStartY, lineX, lineEndY, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 10599, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float risen = viewHeight - lineEndY;
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Each measure pass keeps the line end at the same height above the bottom, so the shown
        // value survives relayout.
        lineEndY = viewHeight - risen;
        // The line sits tickOffset px in from the right edge and starts dotRadius px above the
        // bottom.
        lineX = viewWidth - tickOffset;
        lineStartY = viewHeight - dotRadius;
    }
}
