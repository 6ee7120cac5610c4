package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.JumpTarget;

/**
 * Meizu check: unlike the other vendors, this never calls Settings.canDrawOverlays and relies only
 * on the app-op query from API 21 up.
 */
public final class MeizuOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    MeizuOverlayPermission() {}

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15782, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isOverlayAllowedByAppOps(context);
        }
        return true;
    }

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean openPermissionSettings(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15783, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        // The state is set before the launch. Only startSettingsIntent's own fallback can change
        // it later.
        this.state = JumpTarget.TO_PERMISSION_INFO;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        } else {
            // Below API 23 the vendor's security app is targeted by action alone, with the package
            // passed in the "packagename" extra.
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
        }
        try {
            activity.startActivity(intent);
        } catch (Exception unused) {
            // A failed vendor launch is reported before retrying. The retry reuses this intent,
            // which on API 23 and above already holds the standard action.
            EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            startSettingsIntent(activity, intent);
        }
        return true;
    }
}
