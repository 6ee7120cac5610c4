package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.JumpTarget;

/**
 * Overlay checker for devices that match none of the vendor checks in OverlayPermissionChecker.
 */
public final class DefaultOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    DefaultOverlayPermission() {}

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15769, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // From API 23 the platform answers directly. API 21 and 22 fall back to the app-op query,
        // and anything older is treated as allowed.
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15770, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The intent is built empty, and startSettingsIntent fills in the action and data on API
        // 23 and above. On older levels it is launched with only the extra.
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        // The state is set before the launch, so callers see TO_PERMISSION_INFO unless
        // startSettingsIntent falls back and changes it to TO_SETTING.
        this.state = JumpTarget.TO_PERMISSION_INFO;
        startSettingsIntent(activity, intent);
        return true;
    }
}
