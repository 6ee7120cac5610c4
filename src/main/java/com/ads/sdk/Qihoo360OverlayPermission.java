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

/**
 * Qihoo 360 checker. The status check is the standard one, and the jump tries the system overlay
 * screen, then the vendor security app, then the generic fallback.
 */
public final class Qihoo360OverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    Qihoo360OverlayPermission() {}

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15771, new Class[]{Context.class}, boolean.class);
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15772, new Class[]{Activity.class}, boolean.class);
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
            // Below API 23 the class name of a system settings activity is set explicitly. If it
            // does not exist, the launch fails and the vendor app is tried next.
            intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        }
        try {
            activity.startActivity(intent);
        } catch (Exception unused) {
            // setClassName replaces the component, but on API 23 and above the
            // MANAGE_OVERLAY_PERMISSION action and package data set earlier stay on the intent.
            intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
            try {
                activity.startActivity(intent);
            } catch (Exception unused2) {
                EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
                // This runs only when both explicit launches fail, and a report is sent first.
                startSettingsIntent(activity, intent);
            }
        }
        return true;
    }
}
