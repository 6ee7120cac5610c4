package com.syvidor.applock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Draws a filled white arch along the top of the view.
 */
public class TopArchView extends View {
    /**
     * Paint, colour, cached size and path are all set in initPaint or buildPath; the constructors
     * always call initPaint, so paint is non-null by the first onDraw.
     */
    Paint paint = null;
    int color = 0;
    int cachedWidth = 0;
    int cachedHeight = 0;
    Path path = null;

    public TopArchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TopArchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // -1 is 0xFFFFFFFF, which is opaque white.
        this.color = -1;
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Reuses one Path across draws and rebuilds it only when the view size changes, so onDraw does
     * not allocate on every frame.
     */
    private void buildPath(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 34453, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only rebuild when the size changed or no path exists yet
        if (this.cachedWidth == width && this.cachedHeight == height && this.path != null) {
            return;
        }
        if (this.path == null) {
            this.path = new Path();
        }
        this.path.reset();
        this.path.moveTo(0, (float) height);
        // With the control point at (width/2, -height), the curve's midpoint lands exactly on y =
        // 0. For example, at 200x100 the peak is at (100, 0), so the arch touches the top edge and
        // meets the bottom corners.
        this.path.quadTo((float) (width / 2), (float) (-height), (float) width, (float) height);
        // Closes the shape along the bottom edge so the FILL paint covers the area under the
        // curve.
        this.path.lineTo(0, (float) height);
        this.path.close();
        this.cachedWidth = width;
        this.cachedHeight = height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 34454, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        buildPath(getWidth(), getHeight());
        if (this.path != null) {
            canvas.drawPath(this.path, this.paint);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
