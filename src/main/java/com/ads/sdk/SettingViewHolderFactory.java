package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps view types to holders. Each holder's layout comes from getLayoutRes, so the two switches
 * must stay in step.
 */
public class SettingViewHolderFactory implements MultiTypeViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final boolean enabled = false;

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41101, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated before the type is checked. An unknown type gives layout id 0,
        // and inflate throws before null could be returned.
        View view = inflater.inflate(getLayoutRes(viewType), parent, false);
        switch (viewType) {
            case 0:
                return new SettingItemHolder(context, view);
            case 1:
                return new SettingToggleHolder(context, view);
            case 3:
                return new SwitchItemHolder(context, view);
            case 4:
                return new SettingUpdateHolder(context, view);
            case 107:
                return new SettingCheckHolder(context, view);
            default:
                return null;
        }
    }

    /**
     * Types 1, 3 and 107 share the switch layout, so their holders must find the same view ids.
     */
    public int getLayoutRes(int type) {
        switch (type) {
            case 0:
                return com.miletix.filesgo.R.layout.item_setting_default;
            case 1:
            case 3:
            case 107:
                return com.miletix.filesgo.R.layout.item_setting_switch;
            case 4:
                return com.miletix.filesgo.R.layout.item_setting_update;
            default:
                return 0;
        }
    }
}
