package com.miletix.filesgo.ui.cleaner.recentfiles;

import android.app.Activity;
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
 * Maps list view types to layouts and holders: 2 is the group header, 3 the nested list section, 4
 * a single file row.
 */
public class RecentFilesViewHolderFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layouts are inflated with attachToRoot false, so the RecyclerView can attach them itself.
     */
    private static View inflateItemView(Context context, ViewGroup parent, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(type)}, null, changeQuickRedirect, true, 42534, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        switch (type) {
            case 2:
                return LayoutInflater.from(context).inflate(R.layout.layout_list_item_recent_group, parent, false);
            case 3:
                return LayoutInflater.from(context).inflate(R.layout.layout_list_item_recent_listrv, parent, false);
            case 4:
                return LayoutInflater.from(context).inflate(R.layout.layout_list_item_recent_list, parent, false);
            // For any type other than 2, 3 or 4 this returns null.
            default:
                return null;
        }
    }


    /**
     * Returns null for unknown types. RecyclerView cannot accept a null holder, so callers must
     * only pass 2, 3 or 4.
     */
    public static RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent, int type, DownloadItemHolder.DownloadItemListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, parent, new Integer(type), listener}, null, changeQuickRedirect, true, 42535, new Class[]{Activity.class, ViewGroup.class, Integer.TYPE, DownloadItemHolder.DownloadItemListener.class}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The type is switched on twice, so these cases must be kept in step with inflateItemView.
        View itemView = inflateItemView(activity, parent, type);
        switch (type) {
            case 2:
                return new RubbishGroupViewHolder(activity, itemView);
            case 3:
                return new RecentFilesSection(activity, itemView, listener);
            case 4:
                return new DownloadItemViewHolder(activity, itemView, listener);
            default:
                return null;
        }
    }
}
