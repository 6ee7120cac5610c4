package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 圆角矩形背景 (可带图片)
 */
public class ColorRoundRectDrawable extends BaseRoundRectDrawable {
    private int color;
    private final Drawable innerDrawable;
    private Paint paint;
    private int intrinsicWidth;
    private int intrinsicHeight;

    public ColorRoundRectDrawable(int color) {
        // No inner drawable; only the color is drawn.
        this(null, color);
    }

    public ColorRoundRectDrawable(Drawable drawable, int color) {
        this.innerDrawable = drawable;
        setColor(color);
    }

    @Override
    public BaseRoundRectDrawable setRadius(int radius, int anchorMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(radius), new Integer(anchorMode)}, this, changeQuickRedirect, false, 17979, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRoundRectDrawable.class);
        if (result.isSupported) {
            return (BaseRoundRectDrawable) result.result;
        }
        // Goes through setRadiusWithPaint so a paint exists whenever a radius is set.
        return setRadiusWithPaint(radius, anchorMode);
    }

    public ColorRoundRectDrawable setRadiusWithPaint(int radius, int anchorMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(radius), new Integer(anchorMode)}, this, changeQuickRedirect, false, 17978, new Class[]{Integer.TYPE, Integer.TYPE}, ColorRoundRectDrawable.class);
        if (result.isSupported) {
            return (ColorRoundRectDrawable) result.result;
        }
        super.setRadius(radius, anchorMode);
        // The paint is made once, on the first positive radius; later colors reach it through
        // setColor.
        if (paint == null && radius > 0) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
        }
        return this;
    }

    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 17975, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.color = color;
        if (paint != null) {paint.setColor(color);}
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 17977, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no radius the color fills the whole canvas and the paint is never used.
        if (radius > 0) {
            canvas.drawRoundRect(contentRect, radius, radius, paint);
        } else {
            canvas.drawColor(color);
        }
        // The inner drawable is drawn over the background using the bounds set in onBoundsChange.
        if (innerDrawable != null) {
            innerDrawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as opaque whatever the color.
        return PixelFormat.OPAQUE;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 17976, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);
        if (innerDrawable != null) {
            // Stored sizes above 0 take the place of the drawable's own size.
            int intrinsicWidth = this.intrinsicWidth > 0 ? this.intrinsicWidth : innerDrawable.getIntrinsicWidth();
            int intrinsicHeight = this.intrinsicHeight > 0 ? this.intrinsicHeight : innerDrawable.getIntrinsicHeight();
            int boundsWidth = bounds.width();
            int boundsHeight = bounds.height();
            // The inner drawable is centred only when it is smaller than the bounds on both axes;
            // otherwise its bounds stay as they were. E.g. 40x40 in 100x60 gives insets of 30 and
            // 10.
            if (intrinsicWidth < boundsWidth && intrinsicHeight < boundsHeight) {
                int horizontalInset = (boundsWidth - intrinsicWidth) / 2;
                int verticalInset = (boundsHeight - intrinsicHeight) / 2;
                innerDrawable.setBounds(bounds.left + horizontalInset, bounds.top + verticalInset, bounds.right - horizontalInset, bounds.bottom - verticalInset);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
