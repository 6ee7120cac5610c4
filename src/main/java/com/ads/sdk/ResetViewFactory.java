package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps reset-list view types to layouts and holders: 0 is the group header, 1 the child row.
 */
public class ResetViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateView(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 41265, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unknown view types yield a null view.
        View root = null;
        switch (viewType) {
            case 0:
                // The group header reuses the uninstall group layout, so ResetGroupHolder must
                // look up ids that exist in it.
                root = LayoutInflater.from(context).inflate(R.layout.item_layout_appuninstall_group, parent, false);
                break;
            case 1:
                root = LayoutInflater.from(context).inflate(R.layout.item_layout_appreset_child, parent, false);
                break;
        }
        return root;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 41266, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflation and holder creation switch on the same types, so each holder gets its matching
        // layout.
        View root = inflateView(context, parent, viewType);
        switch (viewType) {
            case 0:
                return new ResetGroupHolder(context, root);
            case 1:
                return new ResetChildHolder(context, root);
            // Callers must only pass 0 or 1; anything else returns null.
            default:
                return null;
        }
    }
}
