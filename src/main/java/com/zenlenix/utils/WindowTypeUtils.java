package com.zenlenix.utils;

import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WindowTypeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * From API 26 the overlay type is always used; on 25 it is always the system alert type; on 24
     * MIUI also gets the system alert type.
     */
    public static int getWindowType(Context context, boolean priority3) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(priority3 ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 37293, new Class[]{Context.class, boolean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int versionWindow = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            versionWindow = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            versionWindow = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            versionWindow = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && RomUtils.isMiui()) {
            versionWindow = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            // Only API 19 to 24 reach here, so the KITKAT test below is always false and both
            // branches yield the toast type.
            if (priority3) {
                versionWindow = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                if (!RomUtils.isEmui() && !RomUtils.isFlyme() && !RomUtils.isEmui()
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    versionWindow = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    versionWindow = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }
        return versionWindow;
    }
}
