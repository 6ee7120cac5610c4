package com.ads.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenlenix.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public GridSpacingDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 41886, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getItemOffsets(rect, view, recyclerView, state);
        // Returns -1 for a layout manager that is neither grid kind; the modulo below then always
        // yields 0.
        int spanCount = getSpanCount2(recyclerView);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Stay 0 without an adapter, so the view type check below returns early with no offsets.
        int viewType = 0;
        int indexInGroup = 0;
        int subItemPosition = 0;
        if (adapter != null) {
            viewType = recyclerView.getAdapter().getItemViewType(childAdapterPosition);
            if (adapter instanceof ItemAdapter) {
                CheckableImageRow checkable = (CheckableImageRow) ((ItemAdapter) adapter).getItem(childAdapterPosition);
                if (checkable instanceof FileItem) {
                    FileItem fileItem = (FileItem) checkable;
                    // index of the file inside its group decides the column
                    CheckableImageRow parentRow = (CheckableImageRow) ((ItemAdapter) adapter).getItem(((ItemAdapter) adapter).getParentPosition((CheckableImageRow) fileItem));
                    if (parentRow instanceof GroupItem) {
                        subItemPosition = ((GroupItem) parentRow).getSubItemPosition(fileItem);
                    }
                }
                // Left at 0 for anything other than a file item inside a group, which places it in
                // the first column.
                indexInGroup = subItemPosition;
            }
        }
        // Type 0 rows get no extra offsets.
        if (viewType == 0) {
            return;
        }
        // Column within the row, e.g. the seventh file (index 6) with 3 spans sits in column 0.
        int column = indexInGroup % spanCount;
        // Only type 2 cells get spacing: 12dp at the outer edge of the first and last columns, 6dp
        // on both sides otherwise; with one span only the left edge is padded.
        if (column == 0 && viewType == 2) {
            rect.left = DeviceUtils.dp2px(context, 12.0f);
        } else if (column == spanCount - 1 && viewType == 2) {
            rect.right = DeviceUtils.dp2px(context, 12.0f);
        } else if (viewType == 2) {
            rect.right = DeviceUtils.dp2px(context, 6.0f);
            rect.left = DeviceUtils.dp2px(context, 6.0f);
        }
    }

    /**
     * Span count of the grid or staggered grid manager, or -1 for any other manager.
     */
    private int getSpanCount2(RecyclerView recyclerView) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 41887, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int managerSpanCount = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            managerSpanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            managerSpanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return managerSpanCount;
    }
}
