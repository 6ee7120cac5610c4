package com.zenlenix.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws a thin full circle with two thick 45-degree arcs opposite each other, rotated by angle
 * when isAnimation is set.
 */
public class RotationCircleView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private Paint arcPaint;
    private Paint red_arcPaint;
    private RectF rect;
    private float angle;
    private boolean isAnimation;
    private ValueAnimator valueAnimator;
    private int viewWidth;
    private int viewHeight;
    private float thickStrokeWidth;
    private float thinStrokeWidth;

    public RotationCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initResources(attrs);
    }

    public RotationCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35630, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Clearing isAnimation before cancel stops the rotation from being applied on any later
        // draw.
        if (valueAnimator != null) {
            isAnimation = false;
            valueAnimator.cancel();
        }
    }

    private void initResources(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 35631, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        thickStrokeWidth = context.getResources().getDimension(R.dimen.qb_px_2);
        thinStrokeWidth = context.getResources().getDimension(R.dimen.qb_px_1);

        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(thickStrokeWidth);
        arcPaint.setColor(context.getResources().getColor(R.color.color_stoke_blue));

        red_arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        red_arcPaint.setStyle(Paint.Style.STROKE);
        red_arcPaint.setStrokeWidth(thinStrokeWidth);
        red_arcPaint.setColor(context.getResources().getColor(R.color.color_stoke_thin_blue));
    }

    private boolean needsLayout = true;

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 35632, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // Bounds are computed on the first draw only; a later size change keeps the old rectangle.
        if (needsLayout) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // The arc rectangle is inset by the thick stroke width so the stroke stays inside the
            // view bounds.
            rect = new RectF(thickStrokeWidth, thickStrokeWidth, viewWidth - thickStrokeWidth, viewHeight - thickStrokeWidth);
            needsLayout = false;
        }

        if (isAnimation) {
            canvas.rotate(angle, viewWidth / 2, viewHeight / 2);
        }
        // The circle radius uses only the width, so it assumes a square view.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - thickStrokeWidth, red_arcPaint);
        // Arcs at 0 and 180 degrees sit on opposite sides of the circle.
        canvas.drawArc(rect, 0, 45, false, arcPaint);
        canvas.drawArc(rect, 180, 45, false, arcPaint);
    }
}
