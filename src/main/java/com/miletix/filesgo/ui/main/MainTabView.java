package com.miletix.filesgo.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.zenlenix.utils.DeviceUtils;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Tab that draws a normal or selected icon with a label below it. A tap shows a ripple with a
 * scale bounce, and an optional mark sits at the icon's top-right corner.
 */
public class MainTabView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Rect textBounds = new Rect();
    private final Rect iconBounds = new Rect();
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private Drawable currentIcon;
    private String text;
    private int normalTextColor;
    private int selectedTextColor;
    private int currentTextColor;
    private float textX;
    private float textY;
    private Paint textPaint;
    private int centerX;
    private int centerY;
    private ValueAnimator clickAnimator;
    private float rippleRadius;
    private int rippleAlpha;
    private int rippleColor;
    private BitmapDrawable markDrawable;
    private boolean showMark;
    private float scale = 1;
    private Paint strokePaint;
    private Resources resources;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 42671, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Indices 0 to 4 must follow the attribute order of the MainTabView styleable. Missing
        // colors default to 0. The text and both icons must be set, because updateLayout and
        // onDraw use them without null checks.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTabView);
        normalIcon = a.getDrawable(0);
        selectedIcon = a.getDrawable(1);
        text = a.getString(2);
        normalTextColor = a.getColor(3, 0);
        selectedTextColor = a.getColor(4, 0);
        a.recycle();


        rippleColor = getResources().getColor(R.color.main_tab_anim_color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This color is replaced in onDraw before the label is drawn, so the label shows the
        // normal or selected color.
        textPaint.setColor(getResources().getColor(R.color.main_tab_text_color));
        textPaint.setTextSize(DeviceUtils.sp2px(context,11f));
        strokePaint = new Paint();
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        resources = context.getResources();
        // Default mark; setMark may replace it later.
        markDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.main_tab_mark_1));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 42672, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The center serves as both the ripple center and the scale pivot.
        centerX = w / 2;
        centerY = h / 2;
        updateLayout();
    }

    /**
     * Runs on every size change and selection change, so icon, color and positions follow the
     * selected state. Before the first size change the width and height are 0; positions are
     * recomputed when onSizeChanged runs.
     */
    private void updateLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final boolean selected = isSelected();
        currentIcon = selected ? selectedIcon : normalIcon;
        currentTextColor = selected ? selectedTextColor : normalTextColor;

        // textBounds is reused. getTextBounds overwrites it relative to the baseline, so top is
        // negative.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        final int width = getWidth();
        textX = (width - textBounds.width()) / 2F;

        final int iconWidth = currentIcon.getIntrinsicWidth();
        final int iconHeight = currentIcon.getIntrinsicHeight();
        iconBounds.set(0, 0, iconWidth, iconHeight);
        // Centers the icon and the text block vertically. Example: height 100, icon 48, text top
        // -30 gives offset (100-48-30)/2 = 11. The icon then spans 11 to 59, and the text baseline
        // sits at 89.
        iconBounds.offset(
                (width - iconWidth) / 2,
                (getHeight() - iconHeight - Math.abs(textBounds.top)) / 2
        );
        currentIcon.setBounds(iconBounds);

        textY = iconBounds.bottom + Math.abs(textBounds.top);
        // Moves textBounds to where the text is actually drawn.
        textBounds.offset((int) textX, (int) textY);

        // The mark anchors to iconBounds, so it must be placed after iconBounds is final.
        updateMarkBounds();
    }


    @Override
    public void dispatchSetSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 42674, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchSetSelected(selected);
        updateLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 42675, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The ripple is drawn before the canvas is scaled, so it does not bounce with the icon.
        if (rippleRadius > 0) {
            textPaint.setColor(rippleColor);
            textPaint.setAlpha(rippleAlpha);
            canvas.drawCircle(centerX, centerY, rippleRadius, textPaint);
        }
        final int count = canvas.save();
        canvas.scale(scale, scale, centerX, centerY);
        currentIcon.draw(canvas);
        // textPaint is shared with the ripple, so color and alpha are reset here. Alpha is set
        // after color because setColor replaces the alpha.
        textPaint.setColor(currentTextColor);
        textPaint.setAlpha(255);
        canvas.drawText(text, textX, textY, textPaint);
        if (showMark) {
            markDrawable.draw(canvas);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public boolean performClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42676, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean performClick = super.performClick();
        // Cancelling fires the previous animator's onAnimationEnd, which clears its ripple before
        // the new one starts.
        if (clickAnimator != null) {
            clickAnimator.cancel();
        }
        // Example: a 100x80 view gives a ripple that grows to 32 px.
        final int maxRadius = Math.min(getWidth(), getHeight());
        final float maxRippleRadius = maxRadius * 2F / 5;
        // Scale goes from 1 to 1.2 and back to 1 over 520 ms. The animated fraction grows the
        // ripple radius and fades its alpha from 26 to 0.
        clickAnimator = ValueAnimator.ofFloat(1, 1.2f, 1);
        clickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42776, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                rippleRadius = maxRippleRadius * animation.getAnimatedFraction();
                scale = (float) animation.getAnimatedValue();
                rippleAlpha = (int) ((1 - animation.getAnimatedFraction()) * 26F);
                invalidate();
            }
        });
        clickAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 42654, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                rippleRadius = 0;
                invalidate();
            }
        });
        clickAnimator.setDuration(520);
        clickAnimator.start();
        return performClick;
    }

    /**
     * Index 2 and index 3 each pick their own mark; any other index uses the first. Hiding keeps
     * the current drawable and bounds.
     */
    public void setMark(boolean show, int index) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : (byte) 0, index}, this, changeQuickRedirect, false, 42677, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showMark = show;
        if (show) {
            if (index == 2) {
                markDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.main_tab_mark_2));
            } else if (index == 3) {
                markDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.main_tab_mark_3));
            } else {
                markDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.main_tab_mark_1));
            }
            updateMarkBounds();
        }
        invalidate();
    }

    private void updateMarkBounds() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The mark's top-left corner sits on the icon's top-right corner.
        final int widthMark = markDrawable.getIntrinsicWidth();
        final int heightMark = markDrawable.getIntrinsicHeight();
        markDrawable.setBounds(
                iconBounds.right,
                iconBounds.top,
                iconBounds.right + widthMark,
                iconBounds.top + heightMark
        );
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops a running animation so it no longer invalidates a detached view.
        if (clickAnimator != null) {
            clickAnimator.cancel();
        }
    }

}
