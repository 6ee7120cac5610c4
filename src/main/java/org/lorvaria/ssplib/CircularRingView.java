package org.lorvaria.ssplib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ads.sdk.DpConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Countdown ring view. The value -1 in maxProgress and in remainingSeconds means "not set yet".
 */
public class CircularRingView extends View {
    public static final int progressColor = Color.parseColor("#43E4F9");
    public static final int textColor = Color.parseColor("#FFFFFF");
    public static final int trackColor = Color.parseColor("#EDEDED");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * strokeWidth is static and shared by all instances. Each initPaints call overwrites it using
     * its own context's density.
     */
    public static float strokeWidth;
    public RectF arcBounds;
    public Paint progressPaint;
    public Paint textPaint;
    public int viewWidth;
    public Paint trackPaint;
    public int radius;
    public int remainingSeconds;
    public float maxProgress;
    public int viewHeight;
    public float sweepAngle;
    public int textOffset;

    public static float setSweepAngle(CircularRingView view, float angle) {
        view.sweepAngle = angle;
        return angle;
    }

    public CircularRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxProgress = -1.0f;
        this.remainingSeconds = -1;
        initPaints();
    }

    public CircularRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxProgress = -1.0f;
        this.remainingSeconds = -1;
        initPaints();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        strokeWidth = DpConverter.dpToPx(getContext(), 2.0f);
        Paint newProgressPaint = new Paint();
        this.progressPaint = newProgressPaint;
        newProgressPaint.setColor(progressColor);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint.setDither(true);
        Paint newTrackPaint = new Paint();
        this.trackPaint = newTrackPaint;
        newTrackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(strokeWidth);
        this.trackPaint.setColor(trackColor);
        this.trackPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setDither(true);
        Paint newTextPaint = new Paint();
        this.textPaint = newTextPaint;
        newTextPaint.setColor(textColor);
        this.textPaint.setTextSize(DpConverter.dpToPx(getContext(), 16.0f));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // This offset moves the baseline so the text sits vertically centred. For example, top −20
        // and bottom 5 give 25 / 2 − 5 = 7.5, stored as 7.
        this.textOffset = (int) (((fontMetrics.bottom - fontMetrics.top) / 2.0f) - fontMetrics.bottom);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
    }

    private void setProgressStatus(float percent) {
        if (PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 732, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Animates the sweep from 0 to the given percent of a full turn over 2 s. For example, percent = 50
        // gives 180°.
        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0f, (percent / 100.0f) * 360.0f);
        sweepAnimator.setDuration(2000);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 730, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                CircularRingView.setSweepAngle(CircularRingView.this, ((Float) valueAnimator.getAnimatedValue()).floatValue());
                CircularRingView.this.invalidate();
            }
        });
        sweepAnimator.start();
    }

    public void setProgress(int elapsed, boolean showSeconds) {
        if (PatchProxy.proxy(new Object[]{new Integer(elapsed), new Byte(showSeconds ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 735, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Updates are ignored until setMaxProgress is called. A max of 0 passes this check and
        // divides by zero, giving Infinity or NaN.
        if (this.maxProgress == -1.0f) {
            return;
        }
        // Progress values appear to be in milliseconds. For example, max 5000 with elapsed = 2000 gives
        // a 144° sweep, and (5000 − 2000) / 1000 = 3 seconds remain. A remainder of 2500 truncates
        // to 2.
        this.sweepAngle = (((float) elapsed) / this.maxProgress) * 360.0f;
        if (showSeconds) {
            this.remainingSeconds = (int) ((this.maxProgress - ((float) elapsed)) / 1000.0f);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 733, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        canvas.drawCircle((float) (this.viewWidth / 2), (float) (this.viewHeight / 2), ((float) this.radius) - strokeWidth, this.progressPaint);
        // The bounds are built once, on the first draw, so later size changes do not update them.
        if (this.arcBounds == null) {
            float f = strokeWidth;
            this.arcBounds = new RectF(f, f, this.viewHeight - f, this.viewWidth - f);
        }
        canvas.drawArc(this.arcBounds, -90.0f, this.sweepAngle, false, this.trackPaint);
        int seconds = this.remainingSeconds;
        // The number is drawn only after a setProgress call with z set to true.
        if (seconds != -1) {
            canvas.drawText(String.valueOf(seconds), (float) (this.viewWidth / 2), (float) ((this.viewHeight / 2) + this.textOffset), this.textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 734, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // The radius is taken from the width alone.
        this.radius = this.viewWidth / 2;
    }

    public void setMaxProgress(int max) {
        this.maxProgress = (float) max;
    }
}
