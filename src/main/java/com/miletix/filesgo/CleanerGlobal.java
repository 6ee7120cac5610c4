package com.miletix.filesgo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenlenix.utils.AppLabelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.SettingsLauncher;

/**
 * Always reports the request as handled; the permission never counts as held, so every request
 * opens the settings page.
 */
public class CleanerGlobal extends GuidePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String settingsAction;

    @Override
    // com.talleren.lib.permission.GuidePage
    public boolean request(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 44695, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A non-empty settingsAction takes priority. A null or empty value falls back to the
        // library's permission page.
        if (!TextUtils.isEmpty(settingsAction)) {
            AppLabelUtils.openSettings(activity, settingsAction);
            return true;
        }
        SettingsLauncher.openAppSettings(activity);
        return true;
    }

    @Override
    // com.talleren.lib.permission.GuidePage
    public boolean isGranted(Context context, String permissionName) {
        return false;
    }
}
