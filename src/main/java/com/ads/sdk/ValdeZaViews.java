package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ValdeZaViews {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must match the group numbers used by ProcessGroupItem; all three share one layout.
     */
    public static final int[] GROUP_TYPES = new int[] {
        0,
        1,
        2,
    };
    /**
     * Must match TipItem (0) and ProcessChildItem (1).
     */
    public static final int[] CHILD_TYPES = new int[] {
        0,
        1
    };

    /**
     * Returns null for an unknown type.
     */
    public static View inflateGroupView(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 39657, new Class[]{Context.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = null;
        switch (type) {
            case 0:
            case 1:
            case 2:
                view = View.inflate(context, R.layout.layout_battery_save_group, null);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * An unknown type yields a null holder, and the view inflated for it is null as well.
     */
    public static BaseGroupViewHolder createGroupHolder(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 39658, new Class[]{Context.class, Integer.TYPE}, BaseGroupViewHolder.class);
        if (result.isSupported) {
            return (BaseGroupViewHolder) result.result;
        }
        View view = inflateGroupView(context, type);
        BaseGroupViewHolder holder = null;
        switch (type) {
            case 0:
            case 1:
            case 2:
                holder = new BatteryGroupViewHolder(context, view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Type 0 uses the plain child layout, type 1 the icons layout; anything else returns null.
     */
    public static View inflateChildView(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 39659, new Class[]{Context.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = null;
        switch (type) {
            case 0:
                view = View.inflate(context, R.layout.layout_battery_save_child, null);
                break;
            case 1:
                view = View.inflate(context, R.layout.layout_battery_save_child_icons, null);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * The holder class must match the inflated layout, so the cases here and in inflateChildView
     * have to change together.
     */
    public static BaseChildViewHolder createChildHolder(Context context, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type)}, null, changeQuickRedirect, true, 39660, new Class[]{Context.class, Integer.TYPE}, BaseChildViewHolder.class);
        if (result.isSupported) {
            return (BaseChildViewHolder) result.result;
        }
        View view = inflateChildView(context, type);
        BaseChildViewHolder holder = null;
        switch (type) {
            case 0:
                holder = new ValdeZaChildViewHolder(context, view);
                break;
            case 1:
                holder = new ValdeZaIconsViewHolder(context, view);
                break;
            default:
                break;
        }
        return holder;
    }
}
