/*
 * Tests whether a point lies within a view's bounds, edges included.
 */
package com.ads.sdk;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewHitUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares against getLeft, getTop, getRight and getBottom, so x and y must be in the parent's
     * coordinates. A view spanning 10 to 50 horizontally accepts x of 10 and 50. A null view gives
     * false.
     */
    public static boolean isPointInView(View view, int x, int y) {
        return PatchProxy.isSupport(new Object[]{view, new Integer(x), new Integer(y)}, null, changeQuickRedirect, true, 39190, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(x), new Integer(y)}, null, changeQuickRedirect, true, 39190, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue() : view != null && y >= view.getTop() && y <= view.getBottom() && x >= view.getLeft() && x <= view.getRight();
    }
}
