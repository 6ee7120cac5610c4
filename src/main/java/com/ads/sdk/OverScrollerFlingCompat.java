package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The same as its parent, without the extra step for the pending-finish flag.
 */
public class OverScrollerFlingCompat extends OverScrollerFling {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OverScrollerFlingCompat(Context context) {
        super(context);
    }

    @Override
    public boolean isScrolling() {
        PatchProxyResult mirror = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16824, new Class[0], Boolean.TYPE);
        if (mirror.isSupported) {
            return ((Boolean) mirror.result).booleanValue();
        }
        // Each call moves the animation one step forward. It returns false once the fling has
        // ended.
        return this.scroller.computeScrollOffset();
    }
}
