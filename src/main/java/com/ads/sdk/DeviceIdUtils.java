package com.ads.sdk;

import android.content.Context;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.Charset;

public class DeviceIdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getNetworkType(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14049, new Class[]{Context.class}, Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : org.obvabex.common.net.NetworkUtils.getNetworkType(context);
    }

    /**
     * The current time makes the result differ on each call, so the id must be stored by the
     * caller to stay stable.
     */
    public static String generateDeviceId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14050, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return FileNames.hashString("alex" + getAndroidId(context) + System.currentTimeMillis());
    }

    /**
     * Returns null if the lookup throws; Settings.Secure.getString may itself return null.
     */
    public static String getAndroidId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14051, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String androidId = null;
        try {
            // The key name is built from bytes in the platform default charset.
            androidId = Settings.Secure.getString(context.getContentResolver(), new String(new byte[]{97, 110, 100, 114, 111, 105, 100, 95, 105, 100}, Charset.defaultCharset()));
        } catch (Exception unused) {
        }
        return androidId;
    }
}
