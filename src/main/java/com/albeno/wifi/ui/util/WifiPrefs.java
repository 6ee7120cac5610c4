package com.albeno.wifi.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each prefKey names its own SharedPreferences file. The file is opened MODE_PRIVATE through the
 * application context.
 */
public class WifiPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SharedPreferences getPrefs(Context context, final String prefKey) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, prefKey}, null, changeQuickRedirect, true, 32965, new Class[]{Context.class, String.class}, SharedPreferences.class);
        if (proxyResult.isSupported) {
            return (SharedPreferences) proxyResult.result;
        }
        // Using the application context keeps callers from tying the preferences to an Activity
        // context.
        return context.getApplicationContext().getSharedPreferences(prefKey,
                Context.MODE_PRIVATE);
    }

    public static void saveString(final String prefKey, Context context, final String key, final String value) {
        if (PatchProxy.proxy(new Object[]{prefKey, context, key, value}, null, changeQuickRedirect, true, 32966, new Class[]{String.class, Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences prefs = getPrefs(context, prefKey);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit() writes to disk before returning, so the value is stored once saveString
        // returns.
        editor.commit();
    }

    public static String loadString(final String prefKey, Context context, String key, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefKey, context, key, defaultValue}, null, changeQuickRedirect, true, 32967, new Class[]{String.class, Context.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        SharedPreferences prefs = getPrefs(context, prefKey);
        // Returns defaultValue when the key is absent. A non-string value stored under the key
        // makes getString throw ClassCastException.
        return prefs.getString(key, defaultValue);
    }
}
