package com.notification.nc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lib.notification.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Arrow view
 */
public class ArrowView extends View {

    /**
     * Robust hot-patch hook: when a patch is loaded, each PatchProxy.proxy guard below can replace
     * the method body, and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Paint paint;
    private final Path path;
    private int arrowColor;
    private int arrowWidth;
    /**
     * The meaning comes only from onDraw: 0 points up, 1 points left, 2 points right, and every
     * other value, including the default 3, points down.
     */
    private int direction;

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
        arrowColor = Color.BLUE;
        arrowWidth = 2;
        direction = 3;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowView, defStyleAttr, 0);
            // Styleable indices are read by raw position (0 color, 2 width, 1 direction), so
            // reordering the ArrowView attributes in XML changes which value lands where.
            arrowColor = a.getColor(0, Color.BLUE);
            arrowWidth = a.getDimensionPixelOffset(2, 2);
            direction = a.getInt(1, 3);
            a.recycle();
        }
        // Has to come after the attributes are read, because the paint takes the stroke width and
        // color from the fields at this point.
        initPaint(context);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38507, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, so half the width can be clipped where the arrow
        // meets the view edge, for example at x = 0 or y = 0.
        paint.setStrokeWidth((float) arrowWidth);
        paint.setColor(arrowColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float startX;
        float startY;
        float middleX;
        float middleY;
        float endX;
        float endY;
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 38508, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Coordinates are fractions of the current size, so the arrow keeps its shape at any size.
        // With a 40x20 view pointing up, it runs (0,15) -> (20,5) -> (40,15).
        int i = direction;
        if (i == 0) {
            startX = 0.0f;
            startY = ((float) getHeight()) * 0.75f;
            // The integer division happens before the float conversion, so an odd width loses half
            // a pixel, for example 41 / 2 = 20.
            middleX = (float) (getWidth() / 2);
            middleY = ((float) getHeight()) * 0.25f;
            endX = (float) getWidth();
            endY = ((float) getHeight()) * 0.75f;
        } else if (i == 1) {
            startX = ((float) getWidth()) * 0.75f;
            startY = 0.0f;
            middleX = ((float) getWidth()) * 0.25f;
            middleY = (float) (getHeight() / 2);
            endX = ((float) getWidth()) * 0.75f;
            endY = (float) getHeight();
        } else if (i != 2) {
            startX = 0.0f;
            startY = ((float) getHeight()) * 0.25f;
            middleX = (float) (getWidth() / 2);
            middleY = ((float) getHeight()) * 0.75f;
            endX = (float) getWidth();
            endY = ((float) getHeight()) * 0.25f;
        } else {
            startX = ((float) getWidth()) * 0.25f;
            startY = 0.0f;
            middleX = ((float) getWidth()) * 0.75f;
            middleY = (float) (getHeight() / 2);
            endX = ((float) getWidth()) * 0.25f;
            endY = (float) getHeight();
        }
        // The Path is a field reused on every draw, so it has to be cleared first or earlier
        // strokes would build up.
        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(middleX, middleY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
    }

    public void setArrowColor(int arrowColor2) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(arrowColor2)}, this, changeQuickRedirect, false, 38509, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            arrowColor = arrowColor2;
            // The paint is updated as well as the field, because onDraw never reads arrowColor or
            // arrowWidth back.
            paint.setColor(arrowColor2);
            invalidate();
        }
    }

    public void setArrowWidth(int arrowWidth2) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(arrowWidth2)}, this, changeQuickRedirect, false, 38510, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            arrowWidth = arrowWidth2;
            paint.setStrokeWidth((float) arrowWidth2);
            invalidate();
        }
    }

    public void setDirection(int direction2) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(direction2)}, this, changeQuickRedirect, false, 38511, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            direction = direction2;
            invalidate();
        }
    }

    public void pointUp() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38514, new Class[0], Void.TYPE).isSupported) {
            setDirection(0);
        }
    }

    public void pointDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38515, new Class[0], Void.TYPE).isSupported) {
            // 3 is used for down, although any value outside 0 to 2 would draw the same way.
            setDirection(3);
        }
    }
}
