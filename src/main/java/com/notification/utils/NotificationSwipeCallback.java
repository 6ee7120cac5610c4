package com.notification.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 滑动事件
 */
public class NotificationSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * Swipe only: a horizontal swipe in either direction is allowed, and drag-to-reorder is off.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect,
                false, 38341, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int dragFlags = 0;
        // START and END follow layout direction, so swipes work the same in right-to-left layouts.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returns false because dragFlags is 0, so moves never happen.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
