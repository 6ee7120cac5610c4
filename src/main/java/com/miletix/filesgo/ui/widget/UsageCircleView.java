package com.miletix.filesgo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UsageCircleView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float centerX;
    private float centerY;
    private int sweepAngle;
    private int progressColor;
    private int backgroundColor;
    private float radius;
    private SpannableStringBuilder percentSign;
    private Drawable icon;
    private Paint paint;
    RectF arcBounds = new RectF();

    public UsageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UsageCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 40429, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UsageCircleView);
            backgroundColor = typedArray.getColor(0, 0);
            progressColor = typedArray.getColor(1, 0);
            icon = typedArray.getDrawable(2);
            typedArray.recycle();

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            percentSign = new SpannableStringBuilder("%");
            // Only the percent sign is drawn at a fixed 8sp, so it appears smaller than the number
            // text.
            percentSign.setSpan(new AbsoluteSizeSpan(DeviceUtils.sp2px(getContext(), 8.0F)), 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 40430, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // Draw the background circle
            paint.setColor(backgroundColor);
            canvas.drawCircle(centerX, centerY, radius, paint);

            // Draw the fan-shaped progress using RectF for bounds
            paint.setColor(progressColor);
            // The sector starts at -90 degrees, the top of the circle, and grows clockwise by
            // sweepAngle.
            canvas.drawArc(arcBounds, -90, sweepAngle, true, paint);

            // Draw the center icon
            icon.draw(canvas);

            // Draw the percentage text
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 40431, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            centerX = w / 2;
            centerY = h / 2;
            // The radius comes from the width alone, so the circle fits only when the view is
            // square or wider than tall.
            radius = centerX;
            arcBounds.set(0, 0, w, h);

            Rect rect = new Rect(0, 0, w, h);
            // The icon is inset by 9/48 of the width on every side; e.g. a 96px view insets 18px,
            // leaving a 60px icon area.
            int size = (w * 9) / 48;

            rect.inset(size, size);

            icon.setBounds(rect);
        }
    }

    /**
     * Sets the usage percentage to be displayed.
     *
     * @param percentage The usage percentage (0-100)
     */
    public void setPercentage(int percentage) {
        if (!PatchProxy.proxy(new Object[]{new Integer(percentage)}, this, changeQuickRedirect, false, 40432, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setText(String.valueOf(percentage));
            // Maps 0-100 to 0-360 degrees, e.g. 25 gives 90; values outside that range are not
            // clamped.
            sweepAngle = (int) ((percentage * 1f / 100f) * 360);
            // Appended after setText so the small percent sign follows the number.
            append(percentSign);
        }
    }
}
