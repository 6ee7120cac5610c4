package org.evvemex.off;

import android.content.Context;

import com.ads.sdk.PrefsCallback;
import com.ads.sdk.PrefsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static access to the "lw_city_id" preference file; every key lives in that one file.
 */
public class CityStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setCityString(Context con, String key, String value) {
        if (PatchProxy.proxy(new Object[]{con, key, value}, null, changeQuickRedirect, true, 12583,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.putString(con, "lw_city_id", key, value);

    }

    public static String getCityString(Context con, String key, String def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{con, key, def}, null, changeQuickRedirect, true, 12584,
                new Class[]{Context.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PrefsUtils.getString(con, "lw_city_id", key, def);
    }


    /**
     * Removes the key rather than writing one.
     */
    public static void setCityId(Context con, String key) {
        if (PatchProxy.proxy(new Object[]{con, key}, null, changeQuickRedirect, true, 12587,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.remove(con, "lw_city_id", key);
    }

    public static void setCityLong(Context con, String key, long id) {
        if (PatchProxy.proxy(new Object[]{con, key, new Long(id)}, null, changeQuickRedirect, true, 12586,
                new Class[]{Context.class, String.class, long.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.putLong(con, "lw_city_id", key, id);
    }

    /**
     * Returns defId when the key is missing.
     */
    public static long getLong(Context con, String key, long defId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{con, key, new Long(defId)}, null, changeQuickRedirect,
                true, 12585, new Class[]{Context.class, String.class, long.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return PrefsUtils.getLong(con, "lw_city_id", key, defId);
    }

    /**
     * Stops the listener from hearing changes to the city preferences.
     */
    public static void removeCity(Context con, PrefsCallback listener) {
        if (PatchProxy.proxy(new Object[]{con, listener}, null, changeQuickRedirect, true, 12588,
                new Class[]{Context.class, PrefsCallback.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.unregisterListener(con, "lw_city_id", listener);
    }

    /**
     * Registers the listener for changes to the city preferences.
     */
    public static void saveCity(Context con, PrefsCallback listener) {
        if (PatchProxy.proxy(new Object[]{con, listener}, null, changeQuickRedirect, true, 12589,
                new Class[]{Context.class, PrefsCallback.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.registerListener(con, "lw_city_id", listener);
    }
}
