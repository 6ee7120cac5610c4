package org.evvemex.off;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Drag-to-reorder callback that only allows vertical drags and never swipes.
 */
public class DragCallback extends ItemTouchHelper.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ItemMoveListener moveListener;

    public DragCallback(ItemMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // An installed patch returns its own flags and the default below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect,
                false, 12578, new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Swipe flags are 0, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder, target}, this,
                changeQuickRedirect, false, 12579,
                new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class},
                boolean.class);
        // A patched result replaces the move logic entirely.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // the last item cannot be used as a drop target
        if (target.getAdapterPosition() != recyclerView.getAdapter().getItemCount() - 1)
            moveListener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returns true even when the move was refused for the last item.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag, so a drag has to be started explicitly.
        return false;
    }
}
