package com.talleren.lib.permission.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ads.sdk.AppNotificationPermission;
import com.ads.sdk.NotificationListenerPermission;
import com.ads.sdk.OverlayPermissionChecker;
import com.ads.sdk.QPermissionChecker;
import com.ads.sdk.ScopedStoragePermission;
import com.ads.sdk.ScreenCapturePermission;
import com.ads.sdk.UsageAccessPermission;
import com.ads.sdk.WriteSettingsPermission;
import com.talleren.lib.permission.GuidePage;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.PermissionCheckActivity;
import com.talleren.lib.permission.PermissionNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the permission library: checks permissions by name and requests the missing
 * ones. A name with a registered GuidePage is checked and opened through that page; other
 * "android:" names are app-ops; the rest are runtime permissions.
 */
public final class Permissions {

    private static final Permissions INSTANCE = new Permissions();
    private static final Map<String, GuidePage> PAGES = new HashMap<>();
    /** Guide rules the app adds; the guide searches them before its built-in ones. */
    private static final List<PermissionRule> RULES = new ArrayList<>();
    private static PermissionUiConfig uiConfig = new PermissionUiConfig.Builder().build();

    static {
        // the system pages of the special permissions; the app registers its own (accessibility, ...)
        registerPermission(PermissionNames.FLOAT_WINDOW, new OverlayPermissionChecker());
        registerPermission(PermissionNames.USAGE_STATS, new UsageAccessPermission());
        registerPermission(android.Manifest.permission.WRITE_SETTINGS, new WriteSettingsPermission());
        registerPermission(PermissionNames.NOTIFICATION_LISTENER, new NotificationListenerPermission());
        registerPermission(PermissionNames.NOTIFICATION_DISPLAY, new AppNotificationPermission());
        registerPermission(PermissionNames.PRIVATE_FILE, new ScopedStoragePermission());
        registerPermission(PermissionNames.MEDIA_PROJECTION, new ScreenCapturePermission());
        registerPermission(PermissionNames.BACKGROUND_LOCATION, new QPermissionChecker());
    }

    private Permissions() {
    }

    public static Permissions getInstance() {
        return INSTANCE;
    }

    /** The icon of the collapsed guide window. */
    public int getGuideIconRes() {
        return R.drawable.permission_ui_guide_icon;
    }

    public static void setUiConfig(PermissionUiConfig config) {
        uiConfig = config;
    }

    public static PermissionUiConfig getUiConfig() {
        return uiConfig;
    }

    public static void registerPermission(String permission, GuidePage page) {
        synchronized (PAGES) {
            PAGES.put(permission, page);
        }
    }

    public static void registerProvider(PermissionRule rule) {
        synchronized (RULES) {
            RULES.add(rule);
        }
    }

    /** The list itself: callers that read it synchronize on it. */
    public static List<PermissionRule> getRegisteredRules() {
        return RULES;
    }

    public static GuidePage getGuidePage(String permission) {
        synchronized (PAGES) {
            return PAGES.get(permission);
        }
    }

    /** True when every one of the given permissions is held (also for none). */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        GuidePage page = getGuidePage(permission);
        if (page != null) {
            return page.isGranted(context, permission);
        }
        if (permission.startsWith("android:")) {
            return isOpAllowed(context, permission);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** An app-op such as "android:get_usage_stats": only MODE_ALLOWED counts. */
    public static boolean isOpAllowed(Context context, String op) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    /** A secure setting that lists components, such as enabled_notification_listeners, names this app. */
    public static boolean isSecureSettingEnabled(Context context, String key) {
        String value = Settings.Secure.getString(context.getContentResolver(), key);
        return !TextUtils.isEmpty(value) && value.contains(context.getPackageName());
    }

    public static void requestPermission(Context context, String... permissions) {
        requestPermission(context, null, permissions);
    }

    /**
     * Reports at once when all are held; otherwise asks for the missing ones one after another in
     * PermissionCheckActivity, which reports to the callback.
     */
    public static void requestPermission(Context context, PermissionCallback callback, String... permissions) {
        if (hasPermission(context, permissions)) {
            if (callback != null) {
                for (String permission : permissions) {
                    callback.onGranted(permission);
                }
                callback.onResult(true);
            }
            return;
        }
        PermissionCheckActivity.start(context, callback, permissions);
    }
}
