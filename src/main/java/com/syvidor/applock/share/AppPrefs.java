package com.syvidor.applock.share;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.SpStore;
import com.syvidor.applock.utils.JoinUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static wrappers over SpStore, keyed by a prefs file name plus a key. Each method first offers
 * the call to PatchProxy; when the result reports isSupported, that result replaces the normal
 * body.
 */
public class AppPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void putLong(Context context, String key, String prefsName, long value) {
        // The primitive long is boxed so it can travel in the Object[] argument array, and
        // Long.TYPE records the real parameter type.
        if (PatchProxy.proxy(new Object[]{context, key, prefsName, new Long(value)}, null, changeQuickRedirect, true, 34067, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putLongInFile(context, key, prefsName, value);
    }

    public static long getLong(Context context, String key, String prefsName, long defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, prefsName, new Long(defaultValue)}, null, changeQuickRedirect, true, 34068, new Class[]{Context.class, String.class, String.class, Long.TYPE}, Long.TYPE);
        return proxy.isSupported ? ((Long) proxy.result).longValue() : SpStore.getLongFromFile(context, key, prefsName, defaultValue);
    }

    public static void putInt(Context context, String key, String prefsName, Integer value) {
        if (PatchProxy.proxy(new Object[]{context, key, prefsName, value}, null, changeQuickRedirect, true, 34069, new Class[]{Context.class, String.class, String.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unboxing throws NullPointerException when value is null, so callers must pass a non-null
        // Integer.
        SpStore.putIntInFile(context, key, prefsName, value.intValue());
    }

    public static int getInt(Context context, String key, String prefsName, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, prefsName, new Integer(defaultValue)}, null, changeQuickRedirect, true, 34070, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : SpStore.getIntFromFile(context, key, prefsName, defaultValue);
    }

    public static void putString(Context context, String key, String prefsName, String value) {
        if (PatchProxy.proxy(new Object[]{context, key, prefsName, value}, null, changeQuickRedirect, true, 34071, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putStringInFile(context, key, prefsName, value);
    }

    public static String getString(Context context, String key, String prefsName, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, prefsName, defaultValue}, null, changeQuickRedirect, true, 34072, new Class[]{Context.class, String.class, String.class, String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : SpStore.getStringFromFile(context, key, prefsName, defaultValue);
    }

    public static void putBoolean(Context context, String key, String prefsName, boolean value) {
        // The boolean is passed as a Byte holding 1 or 0, while the declared parameter type stays
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{context, key, prefsName, new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34073, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SpStore.putBooleanInFile(context, key, prefsName, value);
    }

    public static boolean getBoolean(Context context, String key, String prefsName, boolean defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, prefsName, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 34074, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : SpStore.getBooleanFromFile(context, key, prefsName, defaultValue);
    }

    // Stored as a comma-separated string.
    public static void putStringSet(Context context, String key, String prefsName, Set<String> set) {
        if (PatchProxy.proxy(new Object[]{context, key, prefsName, set}, null, changeQuickRedirect, true, 34075, new Class[]{Context.class, String.class, String.class, Set.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item gets a trailing comma, so {"a","b"} is stored as "a,b," and an empty set is
        // stored as "". Items that contain a comma are split apart when read back.
        StringBuffer stringBuffer = new StringBuffer();
        for (String item : set) {
            stringBuffer.append(item);
            stringBuffer.append(",");
        }
        SpStore.putStringInFile(context, key, prefsName, stringBuffer.toString());
    }

    /**
     * Never returns null. The result is empty when nothing is stored, and blank entries are
     * dropped, so "a,,b," reads back as {"a","b"}.
     */
    public static Set<String> getStringSet(Context context, String key, String prefsName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key, prefsName}, null, changeQuickRedirect, true, 34076, new Class[]{Context.class, String.class, String.class}, Set.class);
        if (proxy.isSupported) {
            return (Set) proxy.result;
        }
        String stored = SpStore.getStringFromFile(context, key, prefsName, null);
        if (TextUtils.isEmpty(stored)) {
            // Falls back to the value stored as a list.
            List<String> list = SpStore.getStringList(context, key, prefsName, (List<String>) null);
            if (list == null) {
                // Collections.EMPTY_SET is immutable, so callers that add to the result fail on
                // this path but not on the HashSet path.
                return Collections.EMPTY_SET;
            }
            String join = JoinUtils.join(list, ",");
            if (TextUtils.isEmpty(join)) {
                return Collections.EMPTY_SET;
            }
            stored = join;
        }
        HashSet hashSet = new HashSet();
        // String.split drops trailing empty strings, and the isEmpty check below also discards
        // empty entries between commas.
        String[] split = stored.split(",");
        if (split != null && split.length > 0) {
            for (String item : split) {
                if (!TextUtils.isEmpty(item)) {
                    hashSet.add(item);
                }
            }
        }
        return hashSet;
    }

    // An empty key clears the whole prefs file.
    public static void remove(Context context, String prefsName, String key) {
        if (PatchProxy.proxy(new Object[]{context, prefsName, key}, null, changeQuickRedirect, true, 34077, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null key also clears the whole file, because TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(key)) {
            SpStore.removeFile(context, prefsName);
        } else {
            SpStore.removeKeyFromFile(context, prefsName, key);
        }
    }
}
