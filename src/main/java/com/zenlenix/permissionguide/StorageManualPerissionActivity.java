package com.zenlenix.permissionguide;

import com.miletix.filesgo.baselib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

/**
 * Manual-permission screen that fills the common layout with the storage strings.
 */
public class StorageManualPerissionActivity extends CommonManualPermissionActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.zenlenix.permissionguide.CommonManualPermissionActivity
    public String getPermissionDesc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35392, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The storage name is inserted into the activate_storage format. Locale.US keeps the
        // formatting the same whatever the device locale.
        return String.format(Locale.US, getString(R.string.activate_storage), getString(R.string.string_storage));
    }

    @Override // com.zenlenix.permissionguide.CommonManualPermissionActivity
    public String getPermissionName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35393, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getString(R.string.string_storage);
    }
}
