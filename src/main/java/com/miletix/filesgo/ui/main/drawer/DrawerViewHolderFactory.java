package com.miletix.filesgo.ui.main.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.MultiTypeViewHolderFactory;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds drawer row holders from the view type, which appears to be the item's count.
 */
public class DrawerViewHolderFactory implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean enabled = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42668, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // The layout is chosen before the holder, so a gap row gets the gap layout and every other
        // type gets the default layout.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(viewType), parent, false);
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // -1 and unlisted types both get a DefaultItemHolder; only 0 and 7 get a
            // DrawerItemHolder.
            case -1:
                holder = new DefaultItemHolder(context, view);
                break;
            case 0:
            case 7:
                holder = new DrawerItemHolder(context, view);
                break;
            default:
                holder = new DefaultItemHolder(context, view);
                break;
        }
        return holder;
    }

    /**
     * Only -1 has its own layout; every other view type shares the default row layout.
     */
    public int getLayoutRes(int viewType) {
        int layoutRes = R.layout.item_main_drawer_default;
        switch (viewType) {
            case -1:
                layoutRes = R.layout.item_main_drawer_gap;
                break;
        }
        return layoutRes;
    }
}
