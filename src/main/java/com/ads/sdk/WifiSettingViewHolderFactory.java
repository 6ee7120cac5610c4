package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albeno.wifi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WifiSettingViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static View inflateItem(Context context, ViewGroup viewGroup, int viewType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(viewType)}, null, redirect, true, 32999, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        // Only view types 1 and 2 are supported. Any other type inflates nothing and returns null.
        if (viewType == 1) {
            return LayoutInflater.from(context).inflate(R.layout.layout_wifi_setting_item_rtp, viewGroup, false);
        } else if (viewType != 2) {
            return null;
        } else {
            return LayoutInflater.from(context).inflate(R.layout.layout_wifi_setting_item_shortcut, viewGroup, false);
        }
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, viewGroup, new Integer(viewType)}, null, redirect, true, 33000, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
        }
        // The view is inflated before the type check. For unknown types the result is null and is
        // discarded.
        View inflateItem = inflateItem(context, viewGroup, viewType);
        if (viewType == 1) {
            // Type 1 pairs with the rtp item layout and type 2 with the shortcut layout. These
            // must stay in step with inflateItem.
            holder = new WifiRtpViewHolder(context, inflateItem);
        } else if (viewType != 2) {
            return null;
        } else {
            holder = new WifiCreateHolder(context, inflateItem);
        }
        return holder;
    }
}
