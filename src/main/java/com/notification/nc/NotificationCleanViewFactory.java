package com.notification.nc;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AdViewHolder;
import com.ads.sdk.NotificationCleanItemHolder;
import com.lib.notification.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotificationCleanViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Type 0 is a notification row and type 1 is the ad row; any other type returns null.
     */
    private static View createItemView(Context context, ViewGroup parent, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(type)}, null,
                changeQuickRedirect, true, 38423, new Class[]{Context.class, ViewGroup.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        switch (type) {
            case 0:
                return LayoutInflater.from(context)
                        .inflate(R.layout.layout_item_notify_clean, parent, false);
            case 1:
                return LayoutInflater.from(context)
                        .inflate(R.layout.layout_nc_ad, parent, false);
        }
        return null;
    }

    /**
     * The view type picks both the layout and the matching holder; an unknown type returns null,
     * not a holder.
     */
    public static RecyclerView.ViewHolder createViewHolder(Activity activity, ViewGroup parent, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, parent, new Integer(type)}, null,
                changeQuickRedirect, true, 38424, new Class[]{Activity.class, ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = createItemView(activity, parent, type);
        switch (type) {
            case 0:
                return new NotificationCleanItemHolder(activity, view);
            case 1:
                return new AdViewHolder(activity, view);
        }
        return null;
    }
}
