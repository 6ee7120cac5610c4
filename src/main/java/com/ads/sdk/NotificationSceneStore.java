package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static accessors that keep one value per sceneGroup under the fixed key "notification_scene".
 */
public class NotificationSceneStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every value lives in the one prefs file "notification_scene", under the sceneGroup as its
     * key; a getter of another type than the stored one may not return the stored value.
     */
    public static void putSceneString(Context context, String sceneGroup, String value) {
        if (PatchProxy.proxy(new Object[]{context, sceneGroup, value}, null, changeQuickRedirect, true, 36428, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putStringInFile(context, sceneGroup, "notification_scene", value);
    }

    /**
     * defaultValue is passed through to SpStore, which decides when it applies.
     */
    public static String getSceneString(Context context, String sceneGroup, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sceneGroup, defaultValue}, null, changeQuickRedirect, true, 36429, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return SpStore.getStringFromFile(context, sceneGroup, "notification_scene", defaultValue);
    }

    public static boolean getSceneBoolean(Context context, String sceneGroup, boolean defaultValue) {
        // The boolean default is passed to the patch proxy as a Byte (1 or 0), while the declared
        // parameter type is Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sceneGroup, Byte.valueOf(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 36431, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return SpStore.getBooleanFromFile(context, sceneGroup, "notification_scene", defaultValue);
    }

    /**
     * Writes an int to the same "notification_scene" entry that the string and long setters use.
     */
    public static void putSceneInt(Context context, String sceneGroup, int value) {
        if (PatchProxy.proxy(new Object[]{context, sceneGroup, Integer.valueOf(value)}, null, changeQuickRedirect, true, 36432, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putIntInFile(context, sceneGroup, "notification_scene", value);
    }

    public static int getSceneInt(Context context, String sceneGroup, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sceneGroup, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 36433, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return SpStore.getIntFromFile(context, sceneGroup, "notification_scene", defaultValue);
    }

    /**
     * The long default is boxed for the patch proxy and unboxed from its result when a patch
     * handles the call.
     */
    public static long getSceneLong(Context context, String sceneGroup, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sceneGroup, Long.valueOf(defaultValue)}, null, changeQuickRedirect, true, 36434, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return SpStore.getLongFromFile(context, sceneGroup, "notification_scene", defaultValue);
    }

    public static void putSceneLong(Context context, String sceneGroup, long value) {
        if (PatchProxy.proxy(new Object[]{context, sceneGroup, Long.valueOf(value)}, null, changeQuickRedirect, true, 36435, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putLongInFile(context, sceneGroup, "notification_scene", value);
    }

    /** Removes the value stored under sceneGroup. */
    public static void removeScene(Context context, String sceneGroup) {
        SpStore.removeKeyFromFile(context, "notification_scene", sceneGroup);
    }
}
