package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PrefsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Coins and money live in the "ares" prefs file. Coins are stored as an int and money as a
     * string.
     */
    public static void saveCoin(Context context, int coins) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(coins)}, null, changeQuickRedirect, true, 29415, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PrefsUtils.putInt(context, "ares", "my_coin", coins);
    }

    /**
     * Returns 0 when no coin count has been saved yet.
     */
    public static int getCoin(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 29416, new Class[]{Context.class}, Integer.TYPE);
        return proxy.isSupported ? (Integer) proxy.result : PrefsUtils.getInt(context, "ares", "my_coin", 0);
    }

    /**
     * Money is stored as the string given, with no parsing or validation.
     */
    public static void saveMoney(Context context, String money) {
        if (PatchProxy.proxy(new Object[]{context, money}, null, changeQuickRedirect, true, 29417, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PrefsUtils.putString(context, "ares", "my_money", money);
    }
}
