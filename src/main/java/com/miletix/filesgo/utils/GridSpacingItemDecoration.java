package com.miletix.filesgo.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Adds horizontal gaps only for grids with 2, 3 or 4 spans; top and bottom are always 0.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final int spanCount;
    /**
     * Layout position after which the left and right gaps swap. A value of 0 (the default)
     * disables the swap.
     */
    private int dataLimit;

    public GridSpacingItemDecoration(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 44223, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 44223, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // The spanCount field is fixed at construction and selects the rules; the layout manager's
        // live span count is checked only to collapse offsets.
        if (spanCount == 2) {
            int l;
            int r;
            int t;
            int b;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // A one-span layout gets no gaps, except at position 0, which falls through to the
                // normal rules.
                if ((((GridLayoutManager) (parent.getLayoutManager())).getSpanCount() == 1) && (parent.getChildLayoutPosition(view) != 0)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // Past dataLimit the column parity shifts by one, so the gaps are mirrored.
                    if (parent.getChildLayoutPosition(view) > dataLimit && dataLimit != 0) {
                        l = DeviceUtils.dp2px(context, 3);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 12);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 1) {
                            outRect.set(l, t, r, b);
                        }
                        l = DeviceUtils.dp2px(context, 12);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 3);
                        b = 0;
                        // Position 0 is excluded, so the first item never gets gap offsets.
                        if (parent.getChildLayoutPosition(view) % spanCount == 0 && parent.getChildLayoutPosition(view) != 0) {
                            outRect.set(l, t, r, b);
                        }
                    } else {
                        l = DeviceUtils.dp2px(context, 12);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 3);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 1) {
                            outRect.set(l, t, r, b);
                        }
                        l = DeviceUtils.dp2px(context, 3);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 12);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 0 && parent.getChildLayoutPosition(view) != 0) {
                            outRect.set(l, t, r, b);
                        }
                    }
                }
            }
            // Keeps the 2-span rules from falling through to the later checks.
            return;
        }
        if (spanCount == 3) {
            int l;
            int r;
            int t;
            int b;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                if ((((GridLayoutManager) (parent.getLayoutManager())).getSpanCount() == 1) && (parent.getChildLayoutPosition(view) != 0)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    if (parent.getChildLayoutPosition(view) > dataLimit && dataLimit != 0) {
                        l = 0;
                        t = 0;
                        r = DeviceUtils.dp2px(context, 6);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 1) {
                            outRect.set(l, t, r, b);
                        }
                        l = DeviceUtils.dp2px(context, 6);
                        t = 0;
                        r = 0;
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 2) {
                            outRect.set(l, t, r, b);
                        }
                        l = DeviceUtils.dp2px(context, 3);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 3);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 0 && parent.getChildLayoutPosition(view) != 0) {
                            outRect.set(l, t, r, b);
                        }
                    } else {
                        l = DeviceUtils.dp2px(context, 6);
                        t = 0;
                        r = 0;
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 1) {
                            outRect.set(l, t, r, b);
                        }
                        l = DeviceUtils.dp2px(context, 3);
                        t = 0;
                        r = DeviceUtils.dp2px(context, 3);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 2) {
                            outRect.set(l, t, r, b);
                        }
                        l = 0;
                        t = 0;
                        r = DeviceUtils.dp2px(context, 6);
                        b = 0;
                        if (parent.getChildLayoutPosition(view) % spanCount == 0 && parent.getChildLayoutPosition(view) != 0) {
                            outRect.set(l, t, r, b);
                        }
                    }
                }
            }
        }
        // Unlike 2 and 3, this ignores the layout manager and dataLimit. The gaps give outer
        // columns 3dp and inner columns 2 plus 1 dp.
        if (spanCount == 4) {
            int l;
            int r;
            int t;
            int b;
            l = DeviceUtils.dp2px(context, 3);
            t = 0;
            r = 0;
            b = 0;
            if (parent.getChildLayoutPosition(view) % spanCount == 1) {
                outRect.set(l, t, r, b);
            }
            l = DeviceUtils.dp2px(context, 2);
            t = 0;
            r = DeviceUtils.dp2px(context, 1);
            b = 0;
            if (parent.getChildLayoutPosition(view) % spanCount == 2) {
                outRect.set(l, t, r, b);
            }
            l = DeviceUtils.dp2px(context, 1);
            t = 0;
            r = DeviceUtils.dp2px(context, 2);
            b = 0;
            if (parent.getChildLayoutPosition(view) % spanCount == 3) {
                outRect.set(l, t, r, b);
            }
            l = 0;
            t = 0;
            r = DeviceUtils.dp2px(context, 3);
            b = 0;
            if (parent.getChildLayoutPosition(view) % spanCount == 0 && parent.getChildLayoutPosition(view) != 0) {
                outRect.set(l, t, r, b);
            }
        }
    }

    public void setDataLimit(int dataLimit) {
        this.dataLimit = dataLimit;
    }
}
