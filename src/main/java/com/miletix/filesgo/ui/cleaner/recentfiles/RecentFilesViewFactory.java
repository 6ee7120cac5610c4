package com.miletix.filesgo.ui.cleaner.recentfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownloadItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds the grid cells for the recent files list; view type 3 is the only type it knows.
 */
public class RecentFilesViewFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static View createItemView(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 42509, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View item = null;
        // For any other view type the result is null.
        if (viewType == 3) {
            item = LayoutInflater.from(context).inflate(R.layout.layout_list_item_recent_grid, parent, false);
        }
        return item;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, DownloadItemHolder.DownloadItemListener callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), callback}, null, changeQuickRedirect, true, 42510, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, DownloadItemHolder.DownloadItemListener.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        RecyclerView.ViewHolder holder = null;
        // The view is inflated before the type check, so an unknown type gives a null view and a
        // null holder.
        View item = createItemView(context, parent, viewType);
        if (viewType == 3) {
            holder = new RecentFileItemHolder(context, item, callback);
        }
        return holder;
    }


}
