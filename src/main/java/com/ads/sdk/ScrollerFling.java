package com.ads.sdk;

import android.content.Context;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * ScrollerProxy on top of Scroller, which has no overscroll.
 */
public class ScrollerFling extends ScrollerProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Scroller scroller;

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        Object[] objArr = {new Integer(startX), new Integer(startY), new Integer(velocityX), new Integer(velocityY), new Integer(minX), new Integer(maxX), new Integer(minY), new Integer(maxY), new Integer(overX), new Integer(overY)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16825, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Scroller takes start, velocity, then minX, maxX, minY, maxY, in this order.
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public ScrollerFling(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public boolean isScrolling() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16826, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        // Each call steps the animation forward and updates getCurrX and getCurrY. It stays true
        // until the fling ends.
        return this.scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16827, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        return this.scroller.isFinished();
    }

    @Override
    public void forceFinished(boolean animate) {
        Object[] objArr = {new Byte(animate ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16828, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.scroller.forceFinished(animate);
    }

    @Override
    public int getCurrX() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16829, new Class[0], Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16830, new Class[0], Integer.TYPE);
        if (mirror.isSupported) {
            return ((Integer) mirror.result).intValue();
        }
        return this.scroller.getCurrY();
    }
}
