package com.soldenor.view;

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

/**
 * Splits a 3 dp horizontal gap between grid columns so every column loses the same total width,
 * with 1.5 dp above and below each item.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public GridSpacingDecoration(Context context) {

        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect,false, 37901, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int columnCount = getSpanCount4(parent);
        int spacing = DeviceUtils.dp2px(context, 3);
        // One-based column, which assumes every item occupies a single span.
        int column = position % columnCount + 1;
        outRect.top = DeviceUtils.dp2px(context, 1.5f);
        outRect.bottom = DeviceUtils.dp2px(context, 1.5f);
        // With 3 columns and 9 px spacing, the columns get left/right of 0/6, 3/3 and 6/0, so each
        // side total is 6 and adjacent gaps are 9.
        outRect.left = (int) ((column - 1) * spacing * 1.0f / columnCount + 0.5);
        outRect.right = (int) ((columnCount - column) * spacing * 1.0f / columnCount + 0.5);
    }

    /**
     * Returns -1 when the layout manager is neither a grid nor a staggered grid. The modulo above
     * then makes every item column 1.
     */
    private int getSpanCount4(RecyclerView parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect,false, 37902, new Class[]{RecyclerView.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
}
