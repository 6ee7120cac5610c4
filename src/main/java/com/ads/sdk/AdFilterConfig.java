package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Three groups of checks (device, cta, home) read from "h_s_a_d_c.prop". Each has an enable flag,
 * an excluded-source list and an excluded-ad-id list.
 */
public class AdFilterConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static int getIntConfig(String key, int defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, Integer.valueOf(defaultValue)}, null, changeQuickRedirect, true, 8066, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A missing key gives "", which fails to parse, so the default is used; any non-numeric
        // value also falls back to the default.
        String value = AppContext.getAssetProperty("h_s_a_d_c.prop", key, "");
        int defValue;
        try {
            defValue = Integer.parseInt(value);
        } catch (Exception e) {
            defValue = defaultValue;
        }
        return defValue;
    }

    private static String getStringConfig(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 8067, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return AppContext.getAssetProperty("h_s_a_d_c.prop", key, "");
    }

    private static boolean isDeviceCheckEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8068, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getIntConfig("c.d.e", 1) == 1;
    }

    private static String getDeviceSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8069, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getStringConfig("c.d.n.s.source");
    }

    private static String getDeviceAdId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8070, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getStringConfig("c.d.n.s.a.i");
    }

    /**
     * Returns false when checks are disabled or the source is empty. An empty exclusion list
     * allows everything. Otherwise the match is a substring test, so source "ab" is blocked by the
     * list "xabc".
     */
    public static boolean isSourceAllowed(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 8071, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isDeviceCheckEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        String deviceSource = getDeviceSource();
        if (TextUtils.isEmpty(deviceSource)) {
            return true;
        }
        // Because of that substring test, a short source can match part of another entry in the
        // list.
        return !deviceSource.contains(source);
    }

    /**
     * Every gate must pass: the flag, the source, a non-empty adId, and the adId not appearing as
     * a substring of the excluded-ids list.
     */
    public static boolean isAdAllowed(String source, String adId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, adId}, null, changeQuickRedirect, true, 8072, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isDeviceCheckEnabled()) {
            return false;
        }
        if (!isSourceAllowed(source)) {
            return false;
        }
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        String deviceAdId = getDeviceAdId();
        if (TextUtils.isEmpty(deviceAdId)) {
            return true;
        }
        return !deviceAdId.contains(adId);
    }

    public static boolean isCtaCheckEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8073, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getIntConfig("c.cta.e", 1) == 1;
    }

    private static String getCtaSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8074, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getStringConfig("c.cta.n.s.source");
    }

    private static String getCtaAdId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8075, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The key spells "cat" here, unlike "cta" in its sibling keys; the config file has to use
        // this exact spelling.
        return getStringConfig("c.cat.n.s.a.i");
    }

    /**
     * Same rules as isSourceAllowed, but gated by "c.cta.e" and using the cta exclusion list.
     */
    public static boolean isCtaSourceAllowed(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 8076, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isCtaCheckEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        String ctaSource = getCtaSource();
        if (TextUtils.isEmpty(ctaSource)) {
            return true;
        }
        return !ctaSource.contains(source);
    }

    /**
     * Same rules as isAdAllowed, applied to the cta lists.
     */
    public static boolean isCtaAdAllowed(String source, String adId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, adId}, null, changeQuickRedirect, true, 8077, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isCtaCheckEnabled()) {
            return false;
        }
        if (!isCtaSourceAllowed(source)) {
            return false;
        }
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        String ctaAdId = getCtaAdId();
        if (TextUtils.isEmpty(ctaAdId)) {
            return true;
        }
        return !ctaAdId.contains(adId);
    }

    private static boolean isHomeCheckEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8078, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getIntConfig("a.h.e", 1) == 1;
    }

    private static String getHomeSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8079, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getStringConfig("a.h.n.s.source");
    }

    private static String getHomeAdId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8080, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getStringConfig("a.h.n.s.a.i");
    }

    /**
     * Same rules as isSourceAllowed, gated by "a.h.e" and using the home lists.
     */
    public static boolean isHomeSourceAllowed(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 8081, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isHomeCheckEnabled()) {
            return false;
        }
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        String homeSource = getHomeSource();
        if (TextUtils.isEmpty(homeSource)) {
            return true;
        }
        return !homeSource.contains(source);
    }

    /**
     * Same rules as isAdAllowed, applied to the home lists.
     */
    public static boolean isHomeAdAllowed(String source, String adId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, adId}, null, changeQuickRedirect, true, 8082, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isHomeCheckEnabled()) {
            return false;
        }
        if (!isHomeSourceAllowed(source)) {
            return false;
        }
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        String homeAdId = getHomeAdId();
        if (TextUtils.isEmpty(homeAdId)) {
            return true;
        }
        return !homeAdId.contains(adId);
    }
}
