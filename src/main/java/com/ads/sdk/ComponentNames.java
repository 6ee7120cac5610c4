package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Names of the system's settings pages and components that the accessibility cleaners walk
 * through: the settings package's own labels, the app details page, and whether this app's
 * accessibility service is on.
 */
public class ComponentNames {

    private static final String SETTINGS_PACKAGE = "com.android.settings";
    private static final Map<String, Resources> packageResources = new HashMap<>();

    /** Forgets the resources of other packages, which change with the language. */
    public static synchronized void refresh() {
        packageResources.clear();
    }

    private static synchronized Resources resourcesOf(Context context, String packageName) {
        Resources res = packageResources.get(packageName);
        if (res == null) {
            try {
                res = context.getPackageManager().getResourcesForApplication(packageName);
                packageResources.put(packageName, res);
            } catch (Exception e) {
                return null;
            }
        }
        return res;
    }

    /** The string named key in packageName's resources, or null. */
    public static String getPackageString(Context context, String key, String packageName) {
        Resources res = resourcesOf(context, packageName);
        if (res == null || TextUtils.isEmpty(key)) {
            return null;
        }
        int id = res.getIdentifier(key, "string", packageName);
        return id != 0 ? res.getString(id) : null;
    }

    public static String getString(Context context, String key, String packageName) {
        return getPackageString(context, key, packageName);
    }

    /** The string named key in this app's resources, or null. */
    public static String getString(Context context, String key) {
        return getPackageString(context, key, context.getPackageName());
    }

    public static Intent getPackageIntent(String packageName) {
        return buildAppDetailsIntent(packageName);
    }

    public static Intent buildAppDetailsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    /** Whether packageName is the settings app (or the app that shows the app details page). */
    public static boolean isSettingsPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (SETTINGS_PACKAGE.equals(packageName)) {
            return true;
        }
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(buildAppDetailsIntent(context.getPackageName()), 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the tree under node holds a node with the given view id, text or class. */
    public static boolean containsNode(Context context, AccessibilityNodeInfo node, String viewId, String text, String className) {
        if (node == null) {
            return false;
        }
        if (!TextUtils.isEmpty(viewId) && viewId.equals(node.getViewIdResourceName())) {
            return true;
        }
        if (!TextUtils.isEmpty(text) && node.getText() != null && text.equals(node.getText().toString())
                && (TextUtils.isEmpty(className) || (node.getClassName() != null && className.equals(node.getClassName().toString())))) {
            return true;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            if (containsNode(context, node.getChild(i), viewId, text, className)) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of this app's accessibility services is switched on. */
    public static boolean isServiceEnabled() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(context.getPackageName() + "/");
    }

    public static boolean isServiceAlive() {
        return isServiceEnabled();
    }

    public static boolean hasComponent() {
        return isServiceEnabled();
    }
}
