package com.ads.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zenlenix.utils.ActivityTransitions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static facade over ActivityTransitions. Every method first offers the call to the Robust
 * PatchProxy and only falls through to the local body when no patch claims it.
 */
public class WindowHelper {

    /**
     * Robust assigns this field when a patch is loaded; while it is null, PatchProxy reports
     * unsupported and the plain body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWindowOpaque() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 35563, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return ActivityTransitions.isCompatEnabled();
    }

    public static void dispatchIntent(Activity activity, Intent intent, Bundle args) {
        if (PatchProxy.proxy(new Object[]{activity, intent, args}, null, changeQuickRedirect, true, 35564, new Class[]{Activity.class, Intent.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityTransitions.startActivity(activity, intent, args);
    }

    /**
     * The boolean goes to PatchProxy boxed as a Byte of 1 or 0, so patched code must read it in
     * that form.
     */
    public static long measureWindow(Window window, boolean opaque) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte(opaque ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35565, new Class[]{Window.class, Boolean.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return ActivityTransitions.getTransitionDuration(window, opaque);
    }

}
