package com.ads.sdk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseRoundRectDrawable extends Drawable {
    /**
     * Which corners are rounded: -1 top only, -2 bottom only, any other value all four.
     */
    protected int anchorMode = 0;
    protected int radius;
    protected boolean boundsReady;
    protected RectF contentRect = new RectF();


    public BaseRoundRectDrawable setRadius(int radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 17981, new Class[]{Integer.TYPE}, BaseRoundRectDrawable.class);
        if (result.isSupported) {
            return (BaseRoundRectDrawable) result.result;
        }
        // Defaults to all four corners rounded.
        return setRadius(radius, 0);
    }

    /**
     * @param radius 圆角半径
     * @param anchorMode -1 仅上方圆角, -2 仅下方圆角, 其他值四角圆角
     */
    public BaseRoundRectDrawable setRadius(int radius, int anchorMode) {
        // A radius of 0 or below is ignored, so the previous radius and anchor mode stay.
        if (radius > 0) {
            this.radius = radius;
            this.anchorMode = anchorMode;
        }
        return this;
    }

    private int strokeInset;

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 17982, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);
        boundsReady = true;
        // For one-side rounding the rect is extended by the radius past the edge that should stay
        // square, so those corners fall outside the bounds and are not drawn. E.g. bounds 0..100
        // high with radius 10 and mode -1 give a rect from 0 to 110.
        if (anchorMode != -2 && anchorMode != -1) {
            contentRect.set(bounds.left + strokeInset, bounds.top + strokeInset, bounds.right - strokeInset, bounds.bottom - strokeInset);
        } else if (anchorMode == -1) {
            contentRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom + radius);
        } else {
            contentRect.set(bounds.left, bounds.top - radius, bounds.right, bounds.bottom);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
