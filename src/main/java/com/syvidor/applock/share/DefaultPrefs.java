package com.syvidor.applock.share;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shortcuts that fix the prefs file name to "applock_default" for every key, so all values written
 * here share one file with AppPrefs calls that use the same name.
 */
public abstract class DefaultPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void putString(Context context, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 33991, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppPrefs.putString(context, key, "applock_default", value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, 33992, new Class[]{Context.class, String.class, String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : AppPrefs.getString(context, key, "applock_default", defaultValue);
    }

    public static void putInt(Context context, String key, Integer value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 33993, new Class[]{Context.class, String.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null value reaches AppPrefs.putInt and fails there on unboxing.
        AppPrefs.putInt(context, key, "applock_default", value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 33994, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : AppPrefs.getInt(context, key, "applock_default", defaultValue);
    }

    /**
     * An empty or null key clears the whole "applock_default" file, not a single entry.
     */
    public static void remove(Context context, String key) {
        if (PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 33995, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AppPrefs.remove(context, "applock_default", key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33996, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppPrefs.putBoolean(context, key, "applock_default", value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33997, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : AppPrefs.getBoolean(context, key, "applock_default", defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (PatchProxy.proxy(new Object[]{context, key, new Long(value)}, null, changeQuickRedirect, true, 33998, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppPrefs.putLong(context, key, "applock_default", value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, new Long(defaultValue)}, null, changeQuickRedirect, true, 33999, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : AppPrefs.getLong(context, key, "applock_default", defaultValue);
    }

    /**
     * Returns null when no answer has been stored under "key_security_question_answer".
     */
    public static String getSecurityQuestionAnswer(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34000, new Class[]{Context.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : getString(context, "key_security_question_answer", null);
    }
}
