package org.evvemex.off;

import android.content.Context;

import com.ads.sdk.PrefsCallback;
import com.ads.sdk.PrefsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Wraps PrefsUtils so that every read and write goes to the single "mod_charg" store.
 */
public class ChargePrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Despite its name, this registers a change listener on the store and saves nothing.
     */
    public static void saveChargeModel(Context context, PrefsCallback l) {
        if (PatchProxy.proxy(new Object[]{context, l}, null, changeQuickRedirect, true, 12778, new Class[]{Context.class, PrefsCallback.class}, Void.TYPE).isSupported) {
            return;
        } else {
            PrefsUtils.registerListener(context, "mod_charg", l);
        }
    }

    public static void saveChargeInt(Context context, String key, int value) {
        if (PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 12772, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            PrefsUtils.putInt(context, "mod_charg", key, value);
        }
    }

    public static void saveChargeBool(Context context, String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{context, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12770, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            PrefsUtils.putBoolean(context, "mod_charg", key, value);
        }
    }

    /**
     * value is the default returned when the key is absent.
     */
    public static int getChargeInt(Context context, String key, int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(value)}, null, changeQuickRedirect, true, 12773, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return PrefsUtils.getInt(context, "mod_charg", key, value);
    }

    /**
     * Despite its name, this unregisters the listener; pass the same instance that was registered.
     */
    public static void updateChargeModel(Context context, PrefsCallback l) {
        if (PatchProxy.proxy(new Object[]{context, l}, null, changeQuickRedirect, true, 12779, new Class[]{Context.class, PrefsCallback.class}, Void.TYPE).isSupported) {
            return;
        } else {
            PrefsUtils.unregisterListener(context, "mod_charg", l);
        }
    }

    /**
     * value is the default; WeatherManager writes "key_weather_auto_location" here on both success
     * and error.
     */
    public static boolean getChargeBool(Context context, String key, boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12771, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PrefsUtils.getBoolean(context, "mod_charg", key, value);
    }
}
