package com.miletix.filesgo.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Stops a fling from continuing to drive nested scrolling once the app bar has reached either end
 * of its scroll range.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout abl, View target, int dx, int dy, int[] consumed,
                                  int type) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 43468, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first, so the offset checked next already includes this step. The whole dy is
        // passed, not the part the bar left over.
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
        stopNestedFlingIfNeeded(dy, abl, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 43467, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Here only the scroll that neither the target nor the bar consumed is checked.
        super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopNestedFlingIfNeeded(dyUnconsumed, abl, target, type);
    }

    private void stopNestedFlingIfNeeded(int dyUnconsumed, AppBarLayout abl, View target, int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(dyUnconsumed), abl, target, Integer.valueOf(type)}, this, changeQuickRedirect, false, 43469, new Class[]{Integer.TYPE, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-touch (fling) scrolls are stopped; touch drags always pass through.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int currOffset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -getTotalScrollRange() means fully collapsed. With
            // a 300 px range, collapsed is -300. Negative dy at 0, or positive dy at -300, has
            // nowhere left to go.
            boolean isScroll2Bottom = (dyUnconsumed < 0 && currOffset == 0);
            boolean isScroll2Top = (dyUnconsumed > 0 && currOffset == -abl.getTotalScrollRange());
            if (isScroll2Bottom || isScroll2Top) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
