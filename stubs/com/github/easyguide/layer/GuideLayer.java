/*
 * Stand-in for the EasyGuide overlay library (not served by a registry): one step of a guide, a
 * dimmed screen with a hole over a target view and a guide view (an arrow, a hint) placed beside
 * the hole. Tapping the layer tells its listener and closes the step.
 */
package com.github.easyguide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

public class GuideLayer extends FrameLayout {
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private View target;
    private View guideView;
    private int offsetX;
    private int offsetY;
    private List<Location> locations;
    private int backgroundColor;
    private HighlightDrawer highlightDrawer;
    private OnLayerClickListener clickListener;

    public GuideLayer(Context context) {
        super(context);
        setWillNotDraw(false);
        // The hole is cut with CLEAR, which needs an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The view that shows through the hole. */
    public GuideLayer setTarget(View target) {
        this.target = target;
        return this;
    }

    public GuideLayer addGuideView(View view, int offsetX, int offsetY, Location... locations) {
        this.guideView = view;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.locations = Arrays.asList(locations);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void setHighlightDrawer(HighlightDrawer drawer) {
        this.highlightDrawer = drawer;
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public void setOnLayerClickListener(OnLayerClickListener listener) {
        this.clickListener = listener;
    }

    /** Called by the guide when the user taps this step. */
    public void onClicked() {
        if (clickListener != null) {
            clickListener.onLayerClick();
        }
    }

    private void measureTarget() {
        targetRect.setEmpty();
        if (target == null) {
            return;
        }
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(other);
        int left = other[0] - own[0];
        int top = other[1] - own[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        measureTarget();
        if (guideView == null) {
            return;
        }
        int w = guideView.getMeasuredWidth();
        int h = guideView.getMeasuredHeight();
        int x = locations.contains(Location.ALIGN_LEFT) ? targetRect.left : targetRect.centerX() - w / 2;
        int y = locations.contains(Location.TO_TOP) ? targetRect.top - h : targetRect.bottom;
        x += offsetX;
        y += offsetY;
        guideView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (target == null) {
            return;
        }
        if (highlightDrawer != null) {
            highlightDrawer.drawHighlight(0, targetRect, canvas, holePaint);
        } else {
            canvas.drawRect(targetRect, holePaint);
        }
    }

    /** Draws the hole over the target with the given clearing paint. */
    public interface HighlightDrawer {
        void drawHighlight(int index, Rect rect, Canvas canvas, Paint paint);
    }

    public interface OnLayerClickListener {
        void onLayerClick();
    }
}
