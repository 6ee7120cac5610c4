package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Thin deprecated wrappers kept for old callers; the context parameter is ignored and every value
 * comes from ClientIdProvider.
 */
@Deprecated
public class LegacyInfoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The result is whatever ClientIdProvider holds at call time; nothing is cached here.
     */
    public static String getAppKey(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13479, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ClientIdProvider.getChannel();
    }
    public final static String getAppName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13481, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ClientIdProvider.getClientId();
    }
    public final static String getChannel(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13486, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ClientIdProvider.getChannel();
    }
    /**
     * The list comes back from ClientIdProvider as is, without being copied.
     */
    public static List<String> getSdkList(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13487, new Class[]{Context.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return ClientIdProvider.getAppList();
    }
}
