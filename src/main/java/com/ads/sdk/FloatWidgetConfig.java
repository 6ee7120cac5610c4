package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloatWidgetConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads widget_op from floatwindow.prop; 0 when absent. Value 1 means the float window
     * defaults to on.
     */
    public static int getWidgetOpValue(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43813,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PropertyUtils.getInt("floatwindow.prop", "widget_op", 0);
    }

    /**
     * Same file, key widget_deskop, for the desktop-only switch default.
     */
    public static int getDesktopWidgetOpValue(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43814,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PropertyUtils.getInt("floatwindow.prop", "widget_deskop", 0);
    }


}
