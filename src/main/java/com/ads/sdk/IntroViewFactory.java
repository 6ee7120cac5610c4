package com.ads.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseViewHolder;
import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Maps the four intro view types to a layout and a holder. Types 0 to 3 must match what
 * AppLockIntroGroup, AppRowItem and AppItem report from getViewType.
 */
public class IntroViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflates without attaching to parent so the RecyclerView can add the view itself. Any
     * viewType outside 0 to 3 returns null.
     */
    public static View createView(Context context, ViewGroup parent, int viewType) {
        View view = null;
        // When a Robust patch handles this call, its result is returned and the switch below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 33562, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.layout_applock_intro_group, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.layout_applock_intro_child, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.layout_applock_intro_item, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.layout_applock_intro_empty_item, parent, false);
                break;
        }
        return view;
    }

    /**
     * Pairs each view type with its holder. The view comes from createView with the same type, so
     * the layouts and holders stay in step. An unknown type yields null.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, parent, new Integer(viewType)}, null, changeQuickRedirect, true, 33563, new Class[]{Context.class, ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = createView(context, parent, viewType);
        switch (viewType) {
            case 0:
                holder = new GroupViewHolder(context, view);
                break;
            case 1:
                holder = new AppRowViewHolder(context, view);
                break;
            case 2:
                holder = new AppLockSelectViewHolder(context, view);
                break;
            case 3:
                holder = new EmptyViewHolder(context, view);
                break;
        }
        return holder;
    }
}
