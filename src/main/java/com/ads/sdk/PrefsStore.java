package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * One cached PrefsStore per preferences name, shared process-wide through instances.
 */
public class PrefsStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Map<String, PrefsStore> instances = new HashMap();
    public SharedPreferences prefs;

    /**
     * A blank name maps to "novel_sp" in getInstance, so this is the store named "novel_sp".
     */
    public static PrefsStore getDefault(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17874, new Class[]{Context.class}, PrefsStore.class);
        return proxy.isSupported ? (PrefsStore) proxy.result : getInstance(context, "", 0);
    }

    /**
     * Null or whitespace-only names all share the "novel_sp" store. The first call for a name
     * fixes its mode; later calls with another mode or context get the cached instance.
     */
    public static PrefsStore getInstance(Context context, String name, int mode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, name, new Integer(mode)}, null, changeQuickRedirect, true, 17875, new Class[]{Context.class, String.class, Integer.TYPE}, PrefsStore.class);
        if (proxy.isSupported) {
            return (PrefsStore) proxy.result;
        }
        if (isBlank(name)) {
            name = "novel_sp";
        }
        // Double-checked lookup: the unlocked get avoids the lock on hits, and the second get
        // inside the lock stops two threads from creating the same store.
        PrefsStore prefsStore = instances.get(name);
        if (prefsStore == null) {
            synchronized (PrefsStore.class) {
                prefsStore = instances.get(name);
                if (prefsStore == null) {
                    prefsStore = new PrefsStore(context, name, mode);
                    instances.put(name, prefsStore);
                }
            }
        }
        return prefsStore;
    }

    /**
     * Reads a string from the default store; any exception is logged and turns into "".
     */
    public static String getStringFrom(Context context, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, key}, null, changeQuickRedirect, true, 17876, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return getDefault(context).getString(key);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
            return "";
        }
    }

    /**
     * With a null context, prefs stays null, so every read returns "" and every write is a no-op
     * for this cached instance.
     */
    public PrefsStore(Context context, String name, int mode) {
        if (context == null) {
            return;
        }
        this.prefs = context.getSharedPreferences(name, mode);
    }

    public void putString(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 17878, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        putStringSync(key, value, false);
    }

    /**
     * commit writes synchronously. Otherwise apply queues an asynchronous write, though the
     * in-memory value is visible at once.
     */
    public void putStringSync(String key, String value, boolean commit) {
        if (PatchProxy.proxy(new Object[]{key, value, new Byte(commit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17879, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return;
        }
        if (commit) {
            sharedPreferences.edit().putString(key, value).commit();
        } else {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public String getString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17880, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : getStringOrDefault(key, "");
    }

    /**
     * A null prefs returns "" rather than defaultValue.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, 17881, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getString(key, defaultValue) : "";
    }

    /**
     * True for null, for "" and for strings made only of whitespace.
     */
    public static boolean isBlank(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 17877, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
