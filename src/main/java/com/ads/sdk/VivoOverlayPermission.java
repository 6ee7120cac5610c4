package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.talleren.lib.permission.EventReporter;
import com.talleren.lib.permission.JumpTarget;

/**
 * Vivo checker. It reads the vendor content providers first and uses the platform checks only when
 * neither provider gives a usable answer.
 */
public final class VivoOverlayPermission extends OverlayPermissionBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    VivoOverlayPermission() {}

    /**
     * Returns the mode column for this package's row, or -1 when the query throws, returns no
     * cursor, finds no row, or the column cannot be read. Callers treat any negative value as
     * unknown.
     */
    private static int queryFloatWindowMode(Context context, String providerUri) {
        Cursor cursor;
        String modeColumn;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, providerUri}, null, changeQuickRedirect, true, 15765, new Class[]{Context.class, String.class}, Integer.TYPE);
        int mode = -1;
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // Rows are filtered by the app's package name. Only the first matching row is read.
            cursor = context.getContentResolver().query(Uri.parse(providerUri), null, "pkgname = ?", new String[]{context.getPackageName()}, null);
            if (cursor == null) {
                return -1;
            }
        } catch (Exception unused) {
            return -1;
        }
        if (cursor.moveToFirst()) {
            // The two providers use different column names. The iqoo provider's column is spelled
            // "currentlmode", and that exact spelling must be kept.
            modeColumn = "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp".equals(providerUri) ? "currentlmode" : "currentmode";
            try {
                // getColumnIndex returns -1 for a missing column, and getInt then throws, which
                // leaves mode at -1.
                mode = cursor.getInt(cursor.getColumnIndex(modeColumn));
            } catch (Exception unused2) {
            }
            cursor.close();
            return mode;
        }
        cursor.close();
        return -1;
    }

    @Override // com.ads.sdk.OverlayPermissionBase
    public final boolean hasPermission(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15763, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int iqooMode = queryFloatWindowMode(context, "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        // A mode of 0 means allowed. Any other non-negative mode is a definite denial, and the
        // second provider is not consulted.
        if (iqooMode >= 0) {
            return iqooMode == 0;
        }
        int vivoMode = queryFloatWindowMode(context, "content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        if (vivoMode >= 0) {
            return vivoMode == 0;
        }
        // A report is sent only when both providers fail. The standard API-level checks follow.
        EventReporter.report("vivo_window_check_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15764, new Class[]{Activity.class}, boolean.class);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        // The state is set once before the three launch attempts and is not changed by the vendor
        // retries.
        this.state = JumpTarget.TO_PERMISSION_INFO;
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.setAction("secure.intent.action.softPermissionDetail");
        try {
            activity.startActivity(intent);
        } catch (Exception unused) {
            intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
            // The "tabId" extra is added for the tab activity and stays on the intent for the
            // later attempts.
            intent.putExtra("tabId", "1");
            try {
                activity.startActivity(intent);
            } catch (Exception unused2) {
                intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.FloatWindowManagerActivity");
                try {
                    activity.startActivity(intent);
                } catch (Exception unused3) {
                    EventReporter.report("oem_jump_window_error", Build.BRAND + "_" + Build.MODEL, Build.VERSION.RELEASE);
                    startSettingsIntent(activity, intent);
                }
            }
        }
        return true;
    }
}
