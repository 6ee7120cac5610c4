package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.zip.CRC32;

/**
 * Stores the last measured transfer rate per URL and per process in private preferences.
 */
public class SessionStatStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String SP_SESSION_STAT = "pref_session_stat";

    /**
     * The key is prefix_crc(param)_crc(processName), so the same URL in different processes gets
     * separate entries. The CRCs appear as unsigned decimals.
     */
    private static String buildKey(String param, String prefix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{param, prefix}, null, changeQuickRedirect, true, 14767, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String processName = AdUtils.getProcessName();
        CRC32 crc32 = new CRC32();
        crc32.update(param.getBytes());
        long prefixCheckSum = crc32.getValue();
        crc32.reset();
        crc32.update(processName.getBytes());
        long processCheckSum = crc32.getValue();

        return prefix + "_" + prefixCheckSum + "_" + processCheckSum;
    }

    public static void saveRate(Context context, String url, int rate) {
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(rate)}, null, changeQuickRedirect, true, 14768, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences preference = SharedPrefsProvider.getSharedPreferences(context, SP_SESSION_STAT, Context.MODE_PRIVATE);
        // Each save overwrites the previous rate for this URL and process.
        String key = buildKey(url, "pref_l_t_rate");
        preference.edit()
                .putInt(key, rate)
                .apply();
    }

    @Override
    public String toString() {
        return "";
    }
}
