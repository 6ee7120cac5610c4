package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Preference helpers. The *Pref methods all use the file "default_shared_prefs". The *FromFile and
 * *ToFile methods take the file name as a parameter. An instance from get(name, mode) reads and
 * writes one named file (the content SDK's stores, see PrefsProvider).
 */
public class SpHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns defaultValue when the key is absent or the read fails.
     */
    public static long getLongPref(Context context, String prefKey, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, new Long(defaultValue)}, null, changeQuickRedirect, true, 4658, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : getLongFromFile(context, prefKey, "default_shared_prefs", defaultValue);
    }

    public static void putIntPref(Context context, String prefKey, int prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, new Integer(prefValue)}, null, changeQuickRedirect, true, 4656, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putIntToFile(context, prefKey, "default_shared_prefs", prefValue);
    }

    public static void putStringPref(Context context, String prefKey, String prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, prefValue}, null, changeQuickRedirect, true, 4660, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Write errors are swallowed, so a failed write cannot be told apart from a successful
        // one.
        try {
            PrefsUtils.putString(context, "default_shared_prefs", prefKey, prefValue);
        } catch (Exception unused) {
        }
    }

    public static void putBooleanPref(Context context, String prefKey, boolean prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, new Byte(prefValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4654, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putBooleanToFile(context, prefKey, "default_shared_prefs", prefValue);
    }

    public static int getIntPref(Context context, String prefKey, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4657, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getIntFromFile(context, prefKey, "default_shared_prefs", defaultValue);
    }

    public static String getStringPref(Context context, String prefKey, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, defaultValue}, null, changeQuickRedirect, true, 4661, new Class[]{Context.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Any exception during the read returns the caller's default, defaultValue.
        try {
            return PrefsUtils.getString(context, "default_shared_prefs", prefKey, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public static void putLongPref(Context context, String prefKey, long prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, new Long(prefValue)}, null, changeQuickRedirect, true, 4659, new Class[]{Context.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        putLongToFile(context, prefKey, "default_shared_prefs", prefValue);
    }

    public static boolean getBooleanPref(Context context, String prefKey, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4655, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getBooleanFromFile(context, prefKey, "default_shared_prefs", defaultValue);
    }

    /**
     * Here prefKey is the key and fileName the file name. PrefsUtils takes them in the opposite order
     * (file, key), so keep the swap when editing.
     */
    public static long getLongFromFile(Context context, String prefKey, String fileName, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Long(defaultValue)}, null, changeQuickRedirect, true, 4666, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            return PrefsUtils.getLong(context, fileName, prefKey, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * Same argument order as the getters: the key comes before the file here but after it in
     * PrefsUtils. Exceptions are ignored.
     */
    public static void putIntToFile(Context context, String prefKey, String fileName, int prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Integer(prefValue)}, null, changeQuickRedirect, true, 4664, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putInt(context, fileName, prefKey, prefValue);
        } catch (Exception unused) {
        }
    }

    public static void putBooleanToFile(Context context, String prefKey, String fileName, boolean prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Byte(prefValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4662, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putBoolean(context, fileName, prefKey, prefValue);
        } catch (Exception unused) {
        }
    }

    public static int getIntFromFile(Context context, String prefKey, String fileName, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Integer(defaultValue)}, null, changeQuickRedirect, true, 4665, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return PrefsUtils.getInt(context, fileName, prefKey, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    public static void putLongToFile(Context context, String prefKey, String fileName, long prefValue) {
        if (PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Long(prefValue)}, null, changeQuickRedirect, true, 4667, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PrefsUtils.putLong(context, fileName, prefKey, prefValue);
        } catch (Exception unused) {
        }
    }

    /**
     * Returns defaultValue when the read fails for any reason, so callers never see an exception.
     */
    public static boolean getBooleanFromFile(Context context, String prefKey, String fileName, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, prefKey, fileName, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4663, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            return PrefsUtils.getBoolean(context, fileName, prefKey, defaultValue);
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /** One store per preferences file, made on first use: get("dpsdk_time_diff", 0) and so on. */
    private static final Map<String, SpHelper> stores = new HashMap<>();

    private final SharedPreferences prefs;

    private SpHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized SpHelper get(String name, int mode) {
        SpHelper store = stores.get(name);
        if (store == null) {
            store = new SpHelper(AppContext.getAppContext().getSharedPreferences(name, mode));
            stores.put(name, store);
        }
        return store;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
