package com.notification.nc.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.NotificationCleanChildHolder;
import com.ads.sdk.NotificationGroupHolder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 通知列表UI工厂,这里补充属于StickyLayout的相关ui
 */

public class NotificationSettingViewFactory {

    /**
     * 创建View
     */
    public static View createView(Context context, ViewGroup parent, int viewType) {
        // Types 0 to 2 are group headers and share one layout. Type 3 is a child row. Any other
        // type yields null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 38537, new Class[]{Context.class, ViewGroup.class, int.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = null;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                // attachToRoot is false because RecyclerView attaches item views itself.
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_setting_group, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.layout_notify_setting_child, parent, false);
                break;
        }

        return view;
    }

    /**
     * 创建ViewHolder
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 38538, new Class[]{Context.class, ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // The view comes from createView, so the cases in both switches must stay the same. A type
        // that createView does not inflate would leave the holder without a view.
        View view = createView(context, parent, viewType);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                holder = new NotificationGroupHolder(context, view);
                break;
            case 3:
                holder = new NotificationCleanChildHolder(context, view);
                break;
        }
        return holder;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
