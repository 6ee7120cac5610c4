package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Static wrapper over PrefsUtils. Methods without a file name use the "default_shared_prefs" file.
 */
public class SpStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameter order differs between layers. Here it is (key, fileName, value), but PrefsUtils
     * takes (fileName, key, value); keep that swap when adding methods.
     */
    public static void putString(Context context, String key, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, value}, null, changeQuickRedirect, true, 35901, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        putStringInFile(context, key, "default_shared_prefs", value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, defaultValue}, null, changeQuickRedirect, true, 35902, new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getStringFromFile(context, key, "default_shared_prefs", defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, key, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35903, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putBooleanInFile(context, key, "default_shared_prefs", value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35904, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getBooleanFromFile(context, key, "default_shared_prefs", defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 35905, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putIntInFile(context, key, "default_shared_prefs", value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 35906, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getIntFromFile(context, key, "default_shared_prefs", defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Long.valueOf(defaultValue)}, null, changeQuickRedirect, true, 35907, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return getLongFromFile(context, key, "default_shared_prefs", defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (PatchProxy.proxy(new Object[]{context, key, Long.valueOf(value)}, null, changeQuickRedirect, true, 35908, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putLongInFile(context, key, "default_shared_prefs", value);
    }

    public static void removeFile(Context context, String fileName) {
        if (PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 35909, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Failures are swallowed, so a failed clear or remove does not reach the caller.
        try {
            PrefsUtils.clear(context, fileName);
        } catch (Exception e) {
        }
    }

    public static void removeKeyFromFile(Context context, String fileName, String key) {
        if (PatchProxy.proxy(new Object[]{context, fileName, key}, null, changeQuickRedirect, true, 35910, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.remove(context, fileName, key);
        } catch (Exception e) {
        }
    }

    public static void removeKey(Context context, String key) {
        if (PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 35911, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.remove(context, "default_shared_prefs", key);
        } catch (Exception e) {
        }
    }

    public static void putStringInFile(Context context, String key, String fileName, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, fileName, value}, null, changeQuickRedirect, true, 35912, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Writes ignore any exception, so callers cannot tell whether the value was stored.
        try {
            PrefsUtils.putString(context, fileName, key, value);
        } catch (Exception e) {
        }
    }

    public static String getStringFromFile(Context context, String key, String fileName, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, fileName, defaultValue}, null, changeQuickRedirect, true, 35913, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A read that throws, for example from a type mismatch on the key, returns defaultValue
        // instead.
        try {
            return PrefsUtils.getString(context, fileName, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putBooleanInFile(Context context, String key, String fileName, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, key, fileName, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35914, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putBoolean(context, fileName, key, value);
        } catch (Exception e) {
        }
    }

    public static boolean getBooleanFromFile(Context context, String key, String fileName, boolean defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, fileName, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 35915, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            return PrefsUtils.getBoolean(context, fileName, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putIntInFile(Context context, String key, String fileName, int value) {
        if (PatchProxy.proxy(new Object[]{context, key, fileName, Integer.valueOf(value)}, null, changeQuickRedirect, true, 35916, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putInt(context, fileName, key, value);
        } catch (Exception e) {
        }
    }

    public static int getIntFromFile(Context context, String key, String fileName, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, fileName, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 35917, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            return PrefsUtils.getInt(context, fileName, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLongFromFile(Context context, String key, String fileName, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, fileName, Long.valueOf(defaultValue)}, null, changeQuickRedirect, true, 35918, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        try {
            return PrefsUtils.getLong(context, fileName, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putLongInFile(Context context, String key, String fileName, long value) {
        if (PatchProxy.proxy(new Object[]{context, key, fileName, Long.valueOf(value)}, null, changeQuickRedirect, true, 35919, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putLong(context, fileName, key, value);
        } catch (Exception e) {
        }
    }

    /**
     * defaultValue is used only when PrefsUtils throws. A missing key returns whatever
     * getStringSet yields, not defaultValue.
     */
    public static List<String> getStringList(Context context, String key, String fileName, List<String> defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, fileName, defaultValue}, null, changeQuickRedirect, true, 35920, new Class[]{Context.class, String.class, String.class, List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            return PrefsUtils.getStringSet(context, fileName, key);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
