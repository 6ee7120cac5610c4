package com.ads.sdk;

import android.app.Activity;
import android.content.ComponentName;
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

public final class HuaweiOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    HuaweiOverlayPermission() {}

    /**
     * Reads the EMUI version from a system property and keeps only the text after the first
     * underscore. For example, "EmotionUI_3.1" gives 3.1. With no underscore, indexOf returns -1,
     * so the whole string is parsed.
     */
    private static double getEmuiVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Double.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 15768, new Class[0], cls);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        try {
            String version = RomUtils.getSystemProperty("ro.build.version.emui");
            return Double.parseDouble(version.substring(version.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing property or text that is not a number, gives 4.0.
            // That value is never equal to 3.1, so the other component is chosen.
            return 4.0d;
        }
    }

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15766, new Class[]{Context.class}, boolean.class);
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15767, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        this.state = JumpTarget.TO_PERMISSION_INFO;
        // On API 23 and above the standard overlay screen is used. Older versions go to a vendor
        // component that depends on the EMUI version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        } else {
            // This is an exact double comparison. Only a parsed value of exactly 3.1 selects the
            // add-view monitor screen.
            intent.setComponent(new ComponentName("com.huawei.systemmanager", getEmuiVersion() == 3.1d ? "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity" : "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
        }
        // Each failed launch swaps in the next candidate component on the same intent, so the
        // earlier action, data and extra are kept. After the last one fails, a report is sent and
        // the generic path runs.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            try {
                activity.startActivity(intent);
            } catch (Exception e2) {
                intent.setComponent(new ComponentName("com.Android.settings", "com.android.settings.permission.TabItem"));
                try {
                    activity.startActivity(intent);
                } catch (Exception e3) {
                    EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
                    startSettingsIntent(activity, intent);
                }
            }
        }
        return true;
    }
}
