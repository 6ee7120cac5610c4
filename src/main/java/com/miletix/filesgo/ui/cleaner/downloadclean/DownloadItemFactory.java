package com.miletix.filesgo.ui.cleaner.downloadclean;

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
 * Builds the rows for the download list. Type codes: 0 is a list row, 2 is a group header, 1999 is
 * a grid cell and 3000 is a native ad row.
 */
public class DownloadItemFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View createItemView(Context context, ViewGroup parentView, int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parentView, new Integer(type)}, null, changeQuickRedirect, true, 41519, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        View contentView = null;
        // An unknown type leaves contentView null.
        switch (type) {
            case 0:
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_download_list, parentView, false);
                break;
            case 2:
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_base_group, parentView, false);
                break;
            case 1999:
                contentView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_download_grid, parentView, false);
                break;
            case 3000:
                contentView = LayoutInflater.from(context).inflate(R.layout.item_file_clean_fragment_list_native_ad, parentView, false);
                break;
        }
        return contentView;
    }

    /**
     * Inflates the view for the type, then wraps it in the matching holder. The groupListener is
     * used only for type 2, childListener for 0 and 1999, and stickyView for 3000.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parentView, int type, RubbishGroupHolder.GroupActionListener groupListener, DownloadItemHolder.DownloadItemListener childListener, StickyHeaderRecyclerView stickyView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parentView, new Integer(type), groupListener, childListener, stickyView}, null, changeQuickRedirect, true, 41520, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, RubbishGroupHolder.GroupActionListener.class, DownloadItemHolder.DownloadItemListener.class, StickyHeaderRecyclerView.class}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        View contentView = null;
        contentView = createItemView(context, parentView, type);
        BaseStickyViewHolder childHolder = null;
        // An unknown type returns null, and the holder constructors are then given no view.
        // DownloadItemHolder returns early on a null view, leaving every view field unset.
        switch (type) {
            case 0:
                childHolder = new DownloadItemHolder(context, contentView, childListener);
                return childHolder;
            case 2:
                // The -1 is passed through unchanged to RubbishGroupHolder.
                childHolder = new RubbishGroupHolder(context, contentView, groupListener, -1);
                return childHolder;
            case 1999:
                childHolder = new DownloadGridItemHolder(context, contentView, childListener);
                return childHolder;
            case 3000:
                childHolder = new BaseFileCleanerFragment.GroupViewHolder(context, contentView, stickyView);
                return childHolder;
        }
        return childHolder;
    }
}
