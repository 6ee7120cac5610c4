package com.miletix.filesgo.ui.cleaner.lowimageclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps a RecyclerView view type to a layout and a holder for the low-image screen.
 */
public class LowImageViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Types 0 (list row), 2 (group header), 1999 (grid cell) and 3000 (native ad) are known; any
     * other type returns null.
     */
    public static View createItemView(Context paramContext, ViewGroup paramViewGroup, int paramInt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramContext, paramViewGroup, new Integer(paramInt)}, null,
                changeQuickRedirect, true, 42584, new Class[]{Context.class, ViewGroup.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Starts as null, which is what callers get back for an unknown type.
        View view = null;
        if (paramInt != 0) {
            if (paramInt != 2) {
                if (paramInt != 1999) {
                    if (paramInt == 3000)
                        view = LayoutInflater.from(paramContext).inflate(R.layout.item_file_clean_fragment_list_native_ad, paramViewGroup, false);
                } else {
                    view = LayoutInflater.from(paramContext).inflate(R.layout.layout_list_item_lowimage_grid, paramViewGroup, false);
                }
            } else {
                view = LayoutInflater.from(paramContext).inflate(R.layout.layout_list_item_base_group, paramViewGroup, false);
            }
        } else {
            view = LayoutInflater.from(paramContext).inflate(R.layout.layout_list_item_lowimage_list, paramViewGroup, false);
        }
        return view;
    }

    /**
     * Uses the same type codes as createItemView, and the two must stay in step or a holder gets
     * the wrong layout.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context paramContext, ViewGroup paramViewGroup, int paramInt, RubbishGroupHolder.GroupActionListener paramGroupActionListener, LowImageItemHolder.OnItemActionListener paramOnItemActionListener, StickyHeaderRecyclerView paramStickyHeaderRecyclerView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramContext, paramViewGroup, new Integer(paramInt),
                paramGroupActionListener, paramOnItemActionListener, paramStickyHeaderRecyclerView}, null,
                changeQuickRedirect, true, 42585,
                new Class[]{Context.class, ViewGroup.class, int.class, RubbishGroupHolder.GroupActionListener.class,
                        LowImageItemHolder.OnItemActionListener.class, StickyHeaderRecyclerView.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view is inflated once here and handed to whichever holder matches the type.
        View view = createItemView(paramContext, paramViewGroup, paramInt);
        BaseStickyViewHolder recyclerView = null;

        if (paramInt != 0) {
            if (paramInt != 2) {
                if (paramInt != 1999) {
                    // Type 3000 inflates the ad layout but wraps it in a GroupViewHolder together
                    // with the sticky header view.
                    if (paramInt == 3000)
                        recyclerView = new BaseFileCleanerFragment.GroupViewHolder(paramContext, view, paramStickyHeaderRecyclerView);
                } else {
                    recyclerView = new LowImageGridViewHolder(paramContext, view, paramOnItemActionListener);
                }
            } else {
                // The -1 is passed through as given to RubbishGroupHolder.
                recyclerView = new RubbishGroupHolder(paramContext, view, paramGroupActionListener, -1);
            }
        } else {
            recyclerView = new LowImageItemHolder(paramContext, view, paramOnItemActionListener);
        }
        // Returns null for an unknown type, which RecyclerView does not accept from
        // onCreateViewHolder.
        return recyclerView;
    }
}
