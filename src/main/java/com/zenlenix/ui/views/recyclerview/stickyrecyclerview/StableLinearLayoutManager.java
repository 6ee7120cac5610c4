package com.zenlenix.ui.views.recyclerview.stickyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Linear counterpart of StableGridLayoutManager, with the same catching of base-class exceptions
 * during vertical scroll and layout.
 */
public class StableLinearLayoutManager extends LinearLayoutManager {
    /**
     * Shared by all instances; stays null unless a patch is installed, in which case supported
     * calls are redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public StableLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Lets the manager be declared from XML attributes, as the base constructor allows.
     */
    public StableLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] args = {Integer.valueOf(dy), recycler, state};
        // Robust hot-patch hook
        PatchProxyResult proxy = PatchProxy.proxy(args, this, changeQuickRedirect, false, 36405, new Class[]{Integer.TYPE, RecyclerView.Recycler.class, RecyclerView.State.class}, Integer.TYPE);
        // When a patch handles the call, its result is returned as is and the base class is never
        // reached.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Exceptions from the base class are swallowed; no scroll is reported then
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception ignored) {
            // A swallowed failure reports zero pixels consumed, which RecyclerView treats as
            // reaching an edge.
            return 0;
        }
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] args = {recycler, state};
        // Robust hot-patch hook
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 36406, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            // Exceptions from the base class are swallowed
            try {
                // A failed layout pass leaves the current children as they are; nothing is retried
                // here.
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {
            }
        }
    }
}
