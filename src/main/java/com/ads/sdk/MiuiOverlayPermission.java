package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.RomUtils;
import com.talleren.lib.permission.SettingsLauncher;

public final class MiuiOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    MiuiOverlayPermission() {}

    /**
     * Parses the version name after its first character. For example, "V8" gives 8. A missing
     * property, or text that is not a number such as "V", gives -1.
     */
    private static int getMiuiVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15781, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        String versionName = RomUtils.getSystemProperty("ro.miui.ui.version.name");
        if (versionName != null) {
            try {
                return Integer.parseInt(versionName.substring(1));
            } catch (Exception unused) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15779, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isOverlayAllowedByAppOps(context);
        }
        return true;
    }

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean openPermissionSettings(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15780, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        this.state = JumpTarget.TO_PERMISSION_INFO;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        } else {
            // Below API 23 the screen depends on the MIUI version. Version 5 goes straight to app
            // settings, version 8 uses one editor activity, and every other value, including -1,
            // uses the other.
            int miuiVersion = getMiuiVersion();
            if (miuiVersion == 5) {
                // This is the only path that returns before any launch attempt, and it reports
                // TO_SETTING instead of TO_PERMISSION_INFO.
                this.state = JumpTarget.TO_SETTING;
                SettingsLauncher.openAppSettings(activity);
                return true;
            }
            intent.setAction("miui.intent.action.APP_PERM_EDITOR");
            // The package is passed under both "extra_pkgname" and "packagename", because
            // different security-centre screens read different keys.
            intent.putExtra("extra_pkgname", activity.getPackageName());
            intent.setClassName("com.miui.securitycenter", miuiVersion == 8 ? "com.miui.permcenter.permissions.PermissionsEditorActivity" : "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        }
        try {
            activity.startActivity(intent);
        } catch (Exception unused) {
            EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            startSettingsIntent(activity, intent);
        }
        return true;
    }
}
