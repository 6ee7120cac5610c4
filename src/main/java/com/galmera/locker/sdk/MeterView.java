package com.galmera.locker.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A view that draws a filled arc that represents a percentage in a meter.
 */
public class MeterView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int strokeWidth;
    /**
     * One Paint is reused for both arcs, so every style property is set again on each draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public static final int backgroundColor = Color.parseColor("#99000000");
    public static final int goodColor = Color.parseColor("#89FF00");
    public static final int badColor = Color.parseColor("#FF4242");
    public static final int warnColor = Color.parseColor("#FFED00");

    /**
     * Fraction of the full circle, where 1.0 is 360 degrees; it is not clamped, so values above 1
     * draw more than one turn.
     */
    public float percent = 0.4f;

    public MeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 4dp stroke as a default.
        strokeWidth = DensityUtils.dp2px(context, 4.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11034, new Class[]{Canvas.class},
                void.class).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Uses the smaller side so the oval fits a square area, e.g. 120x80 gives a dimension of
        // 80.
        final int dimension = Math.min(getWidth(), getHeight());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // We position the oval inside the canvas, and then provide the circle boundaries.
        // This may leave the oval positioned asymmetrically. Too bad :)
        final int ovalLeft = strokeWidth / 2 + getPaddingLeft();
        final int ovalTop = strokeWidth / 2 + getPaddingTop() - DensityUtils.dp2px(getContext(), 1.0F);
        final int ovalRight = dimension - strokeWidth / 2 - getPaddingRight();
        // The bottom is reduced by a dimension resource, so the oval is shorter than it is wide.
        final int ovalBottom = (int) (dimension - strokeWidth / 2 - getPaddingBottom() - getContext().getResources().getDimension(R.dimen.meter_view_oval_bottom));
        arcRect.set(ovalLeft, ovalTop, ovalRight, ovalBottom);

        // The background
        paint.setColor(backgroundColor);
        canvas.drawArc(arcRect, 0, 360, false, paint);

        // The filled proportion
        final int color = colorFor(percent);
        final float sweepAngle = percent * 360;
        final float strokeHeight = getContext().getResources().getDimension(R.dimen.meter_view_oval_width);
        // The filled arc is drawn thicker than the background by the meter_view_oval_width
        // dimension.
        paint.setStrokeWidth(strokeWidth + strokeHeight);
        paint.setColor(color);

        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; 0.4 sweeps 144 degrees.
        canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
    }

    /**
     * Up to 0.5 is good, up to 0.75 is warning, above that is bad; the bounds are inclusive.
     */
    private int colorFor(float percent) {
        if (percent <= 0.5f) {
            return goodColor;
        } else if (percent <= 0.75f) {
            return warnColor;
        } else {
            return badColor;
        }
    }

    public void setMeterPercent(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 11033,
                new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        this.percent = percent;
        // Forces a redraw so the new arc and color appear.
        invalidate();
    }
}
