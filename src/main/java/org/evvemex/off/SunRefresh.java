package org.evvemex.off;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义太阳加载
 */
public class SunRefresh extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint linePaint;
    public float lineWidth;
    public float lineLength;
    public float lineSpacing;
    public int sunColor;
    public int width;
    public int height;
    public float sunRadius;
    public int lineCount;
    public Rect bounds;
    public Paint circlePaint;
    public RectF circleBounds;
    public float lineStartX;
    public float lineStartY;
    public float lineEndY;

    public SunRefresh(Context context) {
        this(context, null);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
     */
    public float dpToPx(float dpValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dpValue)}, this, changeQuickRedirect, false, 12647, new Class[]{Float.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        Resources r = getResources();
        return TypedValue.applyDimension(1, dpValue, r.getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12646, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Integer degree step: 7 rays give 51 degrees each, covering 357 of the 360. A lineCount
        // of 0 throws ArithmeticException here.
        int lineDegreeSpacing = 360 / lineCount;
        for (int i = 0; i < lineCount; ++i) {
            canvas.save();
            // Each ray is the same vertical segment, rotated about the view centre.
            canvas.rotate(lineDegreeSpacing * i, width / 2, height / 2);
            // The segment starts lineSpacing above the sun's edge and extends lineLength further
            // from the centre.
            canvas.drawLine(lineStartX, lineStartY, lineStartX, lineEndY, linePaint);
            canvas.restore();
        }
        canvas.drawCircle(width / 2, height / 2, sunRadius, circlePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 12645, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int defaultWidth;
        int defaultHeight;
        if (widthModel == MeasureSpec.EXACTLY) {
            defaultWidth = widthSize;
        } else {
            // Wrap size is the full ray reach on both sides. With the defaults this is (7 + 8 + 4)
            // * 2 = 38dp, plus padding.
            defaultWidth = (int) ((sunRadius + lineSpacing + lineLength) * 2 + getPaddingRight() + getPaddingLeft());
        }
        if (heightModel == MeasureSpec.EXACTLY) {
            defaultHeight = heightSize;
        } else {
            defaultHeight = (int) ((sunRadius + lineSpacing + lineLength) * 2 + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldH)}, this, changeQuickRedirect, false, 12644, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        height = h;
        // Ray geometry is fixed here from the current radius, spacing and length. Setters only
        // invalidate; they do not recompute it.
        lineStartX = w / 2 - lineWidth / 2;
        lineStartY = h / 2 - sunRadius - lineSpacing;
        lineEndY = lineStartY + lineLength;
        bounds.left = (int) (w / 2 - sunRadius - lineSpacing);
        bounds.right = (int) (w / 2 + sunRadius + lineSpacing);
        bounds.top = (int) (h / 2 - sunRadius - lineSpacing);
        bounds.bottom = (int) (h / 2 + sunRadius + lineSpacing);
        circleBounds.left = w / 2 - sunRadius / 2;
        circleBounds.right = w / 2 + sunRadius / 2;
        circleBounds.top = h / 2 - sunRadius / 2;
        circleBounds.bottom = h / 2 + sunRadius / 2;
    }

    public void setLineLength(int lineLength) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineLength)}, this, changeQuickRedirect, false, 12641, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineLength = dpToPx(lineLength);
        // Spacing between the sun and its rays is kept at twice the ray length.
        lineSpacing = this.lineLength * 2;
        invalidate();
    }

    /**
     * Sets the same ray count as setLineNum.
     */
    public void setLineLevel(int lineCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineCount)}, this, changeQuickRedirect, false, 12643, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineCount = lineCount;
        invalidate();
    }

    public void setLineNum(int lineCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineCount)}, this, changeQuickRedirect, false, 12639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineCount = lineCount;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineWidth)}, this, changeQuickRedirect, false, 12640, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineWidth = dpToPx(lineWidth);
        linePaint.setStrokeWidth(this.lineWidth);
        circlePaint.setStrokeWidth(this.lineWidth);
        invalidate();
    }

    public void setSunColor(int sunColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(sunColor)}, this, changeQuickRedirect, false, 12638, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.sunColor = sunColor;
        linePaint.setColor(this.sunColor);
        circlePaint.setColor(this.sunColor);
        invalidate();
    }

    public void setSunRadius(int sunRadius) {
        if (PatchProxy.proxy(new Object[]{new Integer(sunRadius)}, this, changeQuickRedirect, false, 12642, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.sunRadius = dpToPx(sunRadius);
        invalidate();
    }

    public SunRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunRefresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = dpToPx(1.5f);
        lineLength = dpToPx(4);
        lineSpacing = this.lineLength * 2;
        // -1 is opaque white in ARGB.
        sunColor = -1;
        sunRadius = dpToPx(7);
        lineCount = 7;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The colour is copied into both paints at construction time.
        linePaint.setColor(this.sunColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(this.lineWidth);
        new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bounds = new Rect();
        circleBounds = new RectF();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(this.sunColor);
        circlePaint.setStrokeWidth(this.lineWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
    }
}
