package com.miletix.filesgo.ui.cleaner.largefiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.BaseFileCleanerFragment;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadGridItemHolder;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.miletix.filesgo.ui.cleaner.videoclean.RubbishGroupHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ListItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    // View types: 0 download list item, 2 group header, 1999 download grid item, 3000 native ad
    public static View createItemView(Context context, ViewGroup parent, int viewType) {
        // When a hot patch is installed for this method, its result replaces the inflation below;
        // otherwise the switch runs.
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, (Object)null, changeQuickRedirect, true, 41573, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if(localPatchProxyResult.isSupported) {
            return (View)localPatchProxyResult.result;
        } else {
            // Any view type other than the four listed leaves this null, so callers must only pass
            // 0, 2, 1999 or 3000.
            View v = null;
            switch(viewType) {
                case 0:
                    // attachToRoot is false so RecyclerView can attach the view itself; passing
                    // parent still lets layout params resolve against it.
                    v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_download_list, parent, false);
                    break;
                case 1999:
                    v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_download_grid, parent, false);
                    break;
                case 2:
                    v = LayoutInflater.from(context).inflate(R.layout.layout_list_item_base_group, parent, false);
                    break;
                case 3000:
                    v = LayoutInflater.from(context).inflate(R.layout.item_file_clean_fragment_list_native_ad, parent, false);
            }

            return v;
        }
    }

    /**
     * Builds the holder for a view type using the view from createItemView; an unknown type
     * returns null rather than throwing.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, RubbishGroupHolder.GroupActionListener actionListener, DownloadItemHolder.DownloadItemListener itemActionListener, int mSelectPosition, StickyHeaderRecyclerView stickyHeaderRecyclerView) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), actionListener, itemActionListener, new Integer(mSelectPosition), stickyHeaderRecyclerView}, (Object)null, changeQuickRedirect, true, 41574, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, RubbishGroupHolder.GroupActionListener.class, DownloadItemHolder.DownloadItemListener.class, Integer.TYPE, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);
        if(localPatchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder)localPatchProxyResult.result;
        } else {
            RecyclerView.ViewHolder viewHolder = null;
            // The view is inflated before the switch, so both switches must list the same view
            // types or a holder gets a null view.
            View itemView = createItemView(context, parent, viewType);
            switch(viewType) {
                case 0:
                    viewHolder = new DownloadItemHolder(context, itemView, itemActionListener);
                    break;
                case 1999:
                    viewHolder = new DownloadGridItemHolder(context, itemView, itemActionListener);
                    break;
                case 2:
                    // The group header starts its group visibility at 0 and its filter at the
                    // current select position, so a freshly created header already matches the
                    // chosen filter.
                    viewHolder = new RubbishGroupHolder(context, itemView, actionListener, -1);
                    ((RubbishGroupHolder)viewHolder).setGroupVisibility(0);
                    ((RubbishGroupHolder)viewHolder).selectFilter(mSelectPosition);
                    break;
                case 3000:
                    // Type 3000 is the native ad row, yet it reuses the fragment's GroupViewHolder
                    // bound to the sticky header list.
                    viewHolder = new BaseFileCleanerFragment.GroupViewHolder(context, itemView, stickyHeaderRecyclerView);
            }

            return viewHolder;
        }
    }
}
