package com.zenlenix.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch drawn as a rounded track with a sliding thumb; a change of state may slide. */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int tintColor = Color.parseColor("#2F7CF6");
    private int backColor = Color.parseColor("#D5D9E0");
    private long animationDuration = 250;
    private float thumbPosition;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(attrs == null || attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "clickable", true));
        setButtonDrawable(null);
        thumbPosition = isChecked() ? 1f : 0f;
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void setTintColor(int color) {
        tintColor = color;
        invalidate();
    }

    public void setBackColorRes(int colorRes) {
        backColor = getResources().getColor(colorRes);
        invalidate();
    }

    /** Sets the state at once, without the slide. */
    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        if (animator != null) {
            animator.cancel();
        }
        thumbPosition = checked ? 1f : 0f;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!changed || thumbPosition == (checked ? 1f : 0f)) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(thumbPosition, checked ? 1f : 0f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> {
            thumbPosition = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float r = h / 2f;
        paint.setColor(thumbPosition > 0.5f ? tintColor : backColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h * 0.1f;
        float cx = r + (w - 2 * r) * thumbPosition;
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
