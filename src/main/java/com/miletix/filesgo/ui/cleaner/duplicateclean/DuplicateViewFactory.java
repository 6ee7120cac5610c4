package com.miletix.filesgo.ui.cleaner.duplicateclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DuplicateViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates the row layout for a view type: 1999 grid item, 3000 native ad, 2 group header, 0
     * list item. Any other type returns null, so callers must only pass these four.
     */
    public static View createItemView(Context context, ViewGroup root, int type) {

        // When a patch handles this call, its result is returned as is and the inflation below
        // never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, root, new Integer(type)}, null, changeQuickRedirect, true, 42092, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);

        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View v = null;
        switch (type) {
            case 1999:
                // Passing root with attachToRoot false gives the layout its parent's layout params
                // without adding it to the parent, as RecyclerView requires.
                v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_duplicate_grid, root, false);
                break;
            case 3000:
                v = LayoutInflater.from(context).inflate(R.layout.item_file_clean_fragment_list_native_ad, root, false);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_base_group, root, false);
                break;
            case 0:
                v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_duplicate_list, root, false);
                break;
            default:
                break;
        }
        return v;
    }


    /**
     * Pairs each view type with its holder class. The type codes must match those in
     * createItemView, or a holder would get a null or wrong view.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup root, int type, DuplicateGroupViewHolder.GroupActionListener groupActionListener, DuplicateListViewHolder.ItemActionListener duplicateListItemActionListener, StickyHeaderRecyclerView stickyHeaderRecyclerView) {


        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, root, new Integer(type), groupActionListener, duplicateListItemActionListener, stickyHeaderRecyclerView}
                , null, changeQuickRedirect, true, 42093,
                new Class[]{Context.class, ViewGroup.class, Integer.TYPE, DuplicateGroupViewHolder.GroupActionListener.class, DuplicateListViewHolder.ItemActionListener.class, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);

        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The view is inflated before the holder is chosen. An unknown type yields a null view and
        // a null holder.
        View itemView = createItemView(context, root, type);

        BaseStickyViewHolder viewHolder = null;
        switch (type) {
            case 1999:
                // Grid and list items share the item listener, so one handler serves both layouts.
                viewHolder = new DuplicateGridViewHolder(context, itemView, duplicateListItemActionListener);
                break;
            case 3000:
                // Only the ad holder receives the sticky recycler view; the other holders do not
                // take it.
                viewHolder = new BaseFileCleanerFragment.GroupViewHolder(context, itemView, stickyHeaderRecyclerView);
                break;
            case 2:
                viewHolder = new DuplicateGroupViewHolder(context, itemView, groupActionListener);
                break;
            case 0:
                viewHolder = new DuplicateListViewHolder(context, itemView, duplicateListItemActionListener);
                break;
            default:
                break;
        }
        return viewHolder;
    }
}
