package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.SettingsLauncher;

/**
 * Permission handler whose check depends on the API level. Every method first asks the Robust
 * patch proxy and returns the patched result when one is installed.
 */
public final class QPermissionChecker extends GuidePage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean isGranted(Context context, String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, permission}, this, changeQuickRedirect, false, 15758, new Class[]{Context.class, String.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any other result, including denied, counts as not granted.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    @Override // com.talleren.lib.permission.GuidePage
    public final boolean request(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15759, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Opens the app's own settings page rather than a page for one permission, and reports
        // success without checking the launch.
        SettingsLauncher.openAppSettings(activity);
        return true;
    }
}
