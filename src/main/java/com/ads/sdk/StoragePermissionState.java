package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Wraps a storage permission level as a single mutable int; the shown code only stores it.
 */
public class StoragePermissionState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;


    public StoragePermissionState(int i) {
        this.level = i;
    }

    /**
     * Returns true when the context lacks WRITE_EXTERNAL_STORAGE; a patched implementation can
     * replace the result.
     */
    public static boolean hasNoStoragePermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43474, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (Permissions.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return false;
        } else {
            return true;
        }
    }
}
