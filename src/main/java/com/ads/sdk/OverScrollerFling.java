package com.ads.sdk;

import android.content.Context;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ScrollerProxy on top of OverScroller.
 */
public class OverScrollerFling extends ScrollerProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean pendingFinish = false;
    protected final OverScroller scroller;

    @Override
    public void fling(int currentX, int currentY, int minX, int minY, int maxX, int maxY, int flingMaxVelocityX, int flingMaxVelocityY, int dx, int dy) {
        Object[] objArr = {new Integer(currentX), new Integer(currentY), new Integer(minX), new Integer(minY), new Integer(maxX), new Integer(maxY), new Integer(flingMaxVelocityX), new Integer(flingMaxVelocityY), new Integer(dx), new Integer(dy)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16818, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.scroller.fling(currentX, currentY, minX, minY, maxX, maxY, flingMaxVelocityX, flingMaxVelocityY, dx, dy);
    }

    public OverScrollerFling(Context context) {
        this.scroller = new OverScroller(context);
    }

    @Override
    public boolean isScrolling() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16819, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        // When the flag is set, one extra step is taken and discarded before the step that is
        // returned.
        if (this.pendingFinish) {
            this.scroller.computeScrollOffset();
            this.pendingFinish = false;
        }
        // computeScrollOffset moves the animation forward, so every call is one frame's step.
        // Calling this twice per frame speeds the fling up.
        return this.scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16820, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        return this.scroller.isFinished();
    }

    @Override
    public void forceFinished(boolean animate) {
        Object[] objArr = {new Byte(animate ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16821, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops at the current position. Later getCurrX and getCurrY return where it stopped.
        this.scroller.forceFinished(animate);
    }

    @Override
    public int getCurrX() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16822, new Class[0], Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16823, new Class[0], Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return this.scroller.getCurrY();
    }
}
