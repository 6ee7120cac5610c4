package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps view types to layouts and holders for the uninstall list: 0 is a child row, 2 is a group
 * header.
 */
public class UninstallViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateView(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 41206, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Any other view type yields a null view.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_layout_appuninstall_child, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_layout_appuninstall_group, parent, false);
                break;
        }
        return view;
    }

    /**
     * Returns null for view types other than 0 and 2; callers must only pass those types.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, UninstallGroupHolder.UninstallGroupListener groupListener, UninstallChildHolder.UninstallChildListener childListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType), groupListener, childListener}, null, changeQuickRedirect, true, 41207, new Class[]{Context.class, ViewGroup.class, Integer.TYPE, UninstallGroupHolder.UninstallGroupListener.class, UninstallChildHolder.UninstallChildListener.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The view is inflated by the same type switch, so the holder always gets the layout its
        // ids expect.
        View root = inflateView(context, parent, viewType);
        BaseStickyViewHolder ret = null;
        switch (viewType) {
            case 0:
                ret = new UninstallChildHolder(context, root, childListener);
                break;
            case 2:
                ret = new UninstallGroupHolder(context, root, groupListener);
                break;
        }
        return ret;
    }
}
