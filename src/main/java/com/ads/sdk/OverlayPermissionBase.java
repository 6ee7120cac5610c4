package com.ads.sdk;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.JumpTarget;
import com.talleren.lib.permission.SettingsLauncher;

/**
 * Base class for the per-vendor overlay checkers. The state field records which kind of screen the
 * last openPermissionSettings call aimed for, and it starts as TO_ERROR until a subclass sets it.
 */
public abstract class OverlayPermissionBase {
    protected JumpTarget state = JumpTarget.TO_ERROR;

    public static ChangeQuickRedirect changeQuickRedirect;

    OverlayPermissionBase() {}

    public final JumpTarget getState() {
        return this.state;
    }

    /**
     * Queries the app-op by reflection for the calling uid and this package. Only MODE_ALLOWED (0)
     * counts as allowed.
     */
    public static boolean isOverlayAllowedByAppOps(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15773, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // App-op 24 is the system alert window (overlay) operation.
            int intValue = ((Integer) AppOpsManager.class.getDeclaredMethod(new String(Base64.decode("Y2hlY2tPcA==", 0)), Integer.TYPE, Integer.TYPE, String.class).invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName())).intValue();
            return intValue == 0;
        } catch (Exception unused) {
            EventReporter.report("check_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            // If the reflective call fails, a report is sent and the overlay is reported as
            // allowed, so an unsupported device is never blocked here.
            return true;
        }
    }

    /**
     * Last-resort launcher used by every subclass. On API 23 and above it overwrites the intent's
     * action and data with the standard overlay screen, while any component already set on the
     * intent stays in place.
     */
    public final void startSettingsIntent(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 15774, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        try {
            context.startActivity(intent);
        } catch (Exception unused) {
            EventReporter.report("jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
            // If even this launch fails, the state becomes TO_SETTING and the general app settings
            // page is opened.
            this.state = JumpTarget.TO_SETTING;
            SettingsLauncher.openAppSettings(context);
        }
    }

    abstract boolean openPermissionSettings(Activity activity);

    abstract boolean hasPermission(Context context);
}
