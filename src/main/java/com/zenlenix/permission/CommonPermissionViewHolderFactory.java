package com.zenlenix.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommonPermissionViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only view type 0 has a layout; other types get no view.
     */
    private static View createItemView(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 36650, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        if (viewType != 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(R.layout.item_common_permission, parent, false);
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 36651, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        View view = createItemView(context, parent, viewType);
        // Any type other than 0 yields a null holder, matching CommonPermissionItem, whose type is
        // always 0.
        if (viewType != 0) {
            return null;
        }
        return new CommonPermissionViewHolder(view);
    }
}
