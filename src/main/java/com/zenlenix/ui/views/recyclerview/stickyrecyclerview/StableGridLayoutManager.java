package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Grid layout manager whose vertical scroll and child layout never throw out of the base class;
 * any Exception is caught and dropped.
 */
public class StableGridLayoutManager extends GridLayoutManager {
    /**
     * Null unless a patch is installed; the proxy calls below only take over when it reports the
     * call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] args = {Integer.valueOf(dy), recycler, state};
        // Robust hot-patch hook
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 35376, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        // A supported patch fully replaces the method, including the exception handling below.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Exceptions from the base class are swallowed; no scroll is reported then
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception ignored) {
            // Zero tells RecyclerView nothing scrolled, so the gesture stops instead of crashing
            // the view.
            return 0;
        }
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] args = {recycler, state};
        // Robust hot-patch hook
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 35377, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            // Exceptions from the base class are swallowed
            try {
                // If the base layout throws partway, children stay in whatever state it reached.
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {
            }
        }
    }
}
