package com.ads.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.JumpTarget;

/**
 * ColorOS checker. The status check matches the default one, but the settings jump always targets
 * the vendor float-window list, whatever the API level.
 */
public final class ColorOsOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    ColorOsOverlayPermission() {}

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15775, new Class[]{Context.class}, boolean.class);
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15776, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        // The state is set before the launch attempts and becomes TO_SETTING only if
        // startSettingsIntent's own launch also fails.
        this.state = JumpTarget.TO_PERMISSION_INFO;
        intent.setAction("android.intent.action.MAIN");
        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
        try {
            activity.startActivity(intent);
        } catch (Exception unused) {
            // The second candidate is the same list activity under another package path. Only the
            // component changes between tries.
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
            try {
                activity.startActivity(intent);
            } catch (Exception unused2) {
                EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
                // By now the intent holds a vendor component, so on API 23 and above
                // startSettingsIntent adds the standard action to an intent that still names that
                // component.
                startSettingsIntent(activity, intent);
            }
        }
        return true;
    }
}
