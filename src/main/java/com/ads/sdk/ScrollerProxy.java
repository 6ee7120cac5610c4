package com.ads.sdk;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Hides which platform scroller backs a fling. Get one from create.
 */
public abstract class ScrollerProxy {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each subclass passes these to its own scroller in the order it expects.
     */
    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int slopX, int slopY, int overX1, int overY1, int overX2, int overY2);

    public abstract void forceFinished(boolean immediately);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();

    public abstract boolean isScrolling();

    /**
     * OverScroller needs level 9. Levels 9 to 13 get the variant that honours the pending-finish
     * flag.
     */
    public static ScrollerProxy create(Context context) {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16831, new Class[]{Context.class}, ScrollerProxy.class);
        if (mirror.isSupported) {
            return (ScrollerProxy) mirror.result;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerFling(context);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerFling(context);
        }
        return new OverScrollerFlingCompat(context);
    }
}
