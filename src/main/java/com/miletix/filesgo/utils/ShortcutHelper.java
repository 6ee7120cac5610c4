package com.miletix.filesgo.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShortcutHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a VIEW intent that opens clz and tags its source as "Shortcut".
     */
    public static Intent buildLaunchIntent(Context context, Class<?> clz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, clz}, null, changeQuickRedirect, true, 44216, new Class[]{Context.class, Class.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            // A new task is required when starting an activity from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("key_statistic_constants_from_source", "Shortcut");
        intent.setAction("android.intent.action.VIEW");
        return intent;
    }

    /**
     * Chooses a pinning method by API level. API 26 and above uses the typed ShortcutManager when
     * the launcher supports pinning. API 23 to 25 tries reflection. Every other case, including a
     * reflection failure, falls back to the legacy install broadcast.
     */
    public static void createPinShortcut(Context context, String id, int iconResId, String label, Intent intent){
        if (PatchProxy.proxy(new Object[]{context, id, new Integer(iconResId), label, intent}, null, changeQuickRedirect, true, 44217, new Class[]{Context.class, String.class, Integer.TYPE, String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Some launchers on API 26 and above refuse pin requests. In that case the broadcast
            // is the only remaining option.
            if (((ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE)).isRequestPinShortcutSupported()) {
                requestPinnedShortcut(context, id, iconResId, label, new Intent[]{intent});
            } else {
                installShortcutBroadcast(context, iconResId, label, new Intent[]{intent});
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                requestPinnedShortcutReflect(context, id, iconResId, label, intent);
            } catch (Exception e) {
                installShortcutBroadcast(context, iconResId, label, new Intent[]{intent});
            }
        } else {
            installShortcutBroadcast(context, iconResId, label, new Intent[]{intent});
        }
    }

    /**
     * Pins a shortcut through the typed API. The long label reuses the short label.
     */
    private static void requestPinnedShortcut(Context context, String id, int iconResId, String label, Intent[] extraIntents) {
        if (PatchProxy.proxy(new Object[]{context, id, new Integer(iconResId), label, extraIntents}, null, changeQuickRedirect, true, 44218, new Class[]{Context.class, String.class, Integer.TYPE, String.class, Intent[].class}, Void.TYPE).isSupported) {
            return;
        }
        ShortcutManager manager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, id).setIcon(Icon.createWithResource(context, iconResId)).setShortLabel(label).setLongLabel(label).setIntents(extraIntents).build();
        Intent pinnedShortcutCallbackIntent = manager.createShortcutResultIntent(pinShortcutInfo);
        pinnedShortcutCallbackIntent.setAction(Intent.ACTION_MAIN);
        pinnedShortcutCallbackIntent.putExtra("duplicate", false);
        // The callback broadcast fires only if the launcher accepts the pin. Request code 0 means
        // a later call with an equal intent matches the same PendingIntent.
        PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, 0);
        try {
            // Errors from the request are swallowed, so the caller gets no signal that the pin was
            // refused.
            manager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
        } catch (Exception e) {
        }
    }

    // Builds and pins the shortcut through reflection for platforms without the typed API
    private static void requestPinnedShortcutReflect(Context context, String id, int iconResId, String label, Intent intent) throws Exception {
        if (PatchProxy.proxy(new Object[]{context, id, new Integer(iconResId), label, intent}, null, changeQuickRedirect, true, 44219, new Class[]{Context.class, String.class, Integer.TYPE, String.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Icon icon = Icon.createWithResource(context, iconResId);
        Object manager = context.getSystemService(Context.SHORTCUT_SERVICE);
        // Each builder step is looked up by name at runtime, so a missing method throws to the
        // caller, which then falls back to the broadcast.
        Object shortcutInfoBuilder = Class.forName("android.content.pm.ShortcutInfo$Builder").getConstructor(new Class[]{Context.class, String.class}).newInstance(new Object[]{context, id});
        shortcutInfoBuilder.getClass().getDeclaredMethod("setIcon", new Class[]{Icon.class}).invoke(shortcutInfoBuilder, new Object[]{icon});
        shortcutInfoBuilder.getClass().getMethod("setShortLabel", new Class[]{CharSequence.class}).invoke(shortcutInfoBuilder, new Object[]{label});
        shortcutInfoBuilder.getClass().getMethod("setIntent", new Class[]{Intent.class}).invoke(shortcutInfoBuilder, new Object[]{intent});
        Object shortcutInfo = shortcutInfoBuilder.getClass().getMethod("build", new Class[0]).invoke(shortcutInfoBuilder, new Object[0]);
        try {
            // The callback sender is null, so no confirmation is delivered. A failure at this step
            // is passed to the caller, which then falls back to the broadcast.
            manager.getClass().getMethod("requestPinShortcut", new Class[]{shortcutInfo.getClass(), IntentSender.class}).invoke(manager, new Object[]{shortcutInfo, null});
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Uses the legacy launcher broadcast. Only launchers that listen for INSTALL_SHORTCUT act on
     * it, and the sender gets no result.
     */
    private static void installShortcutBroadcast(Context context, int iconResId, String label, Intent[] extraIntents) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(iconResId), label, extraIntents}, null, changeQuickRedirect, true, 44220, new Class[]{Context.class, Integer.TYPE, String.class, Intent[].class}, Void.TYPE).isSupported) {
            return;
        }
        Intent pinShortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        pinShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        // A duplicate value of false asks the launcher not to add a second copy with the same
        // name.
        pinShortcutIntent.putExtra("duplicate", false);
        pinShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", label);
        pinShortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, iconResId));
        // The extra holds a single Intent, the last one of the array, which is the one launched.
        pinShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", extraIntents[extraIntents.length - 1]);
        context.sendBroadcast(pinShortcutIntent);
    }
}
