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
        int spanCount2 = getSpanCount2(recyclerView);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Stay 0 without an adapter, so the view type check below returns early with no offsets.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        if (adapter != null) {
            i = recyclerView.getAdapter().getItemViewType(childAdapterPosition);
            if (adapter instanceof ItemAdapter) {
                CheckableImageRow checkable = (CheckableImageRow) ((ItemAdapter) adapter).getItem(childAdapterPosition);
                if (checkable instanceof FileItem) {
                    FileItem fileItem = (FileItem) checkable;
                    // index of the file inside its group decides the column
                    CheckableImageRow checkable2 = (CheckableImageRow) ((ItemAdapter) adapter).getItem(((ItemAdapter) adapter).getParentPosition((CheckableImageRow) fileItem));
                    if (checkable2 instanceof GroupItem) {
                        i3 = ((GroupItem) checkable2).getSubItemPosition(fileItem);
                    }
                }
                // Left at 0 for anything other than a file item inside a group, which places it in
                // the first column.
                i2 = i3;
            }
        }
        // Type 0 rows get no extra offsets.
        if (i == 0) {
            return;
        }
        // Column within the row, e.g. the seventh file (index 6) with 3 spans sits in column 0.
        int i4 = i2 % spanCount2;
        // Only type 2 cells get spacing: 12dp at the outer edge of the first and last columns, 6dp
        // on both sides otherwise; with one span only the left edge is padded.
        if (i4 == 0 && i == 2) {
            rect.left = DeviceUtils.dp2px(context, 12.0f);
        } else if (i4 == spanCount2 - 1 && i == 2) {
            rect.right = DeviceUtils.dp2px(context, 12.0f);
        } else if (i == 2) {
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
        int i = -1;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            i = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            i = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return i;
    }
}
