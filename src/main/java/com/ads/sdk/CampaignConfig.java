package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Caches the campaign credentials in static fields backed by the default PrefsStore.
 */
public class CampaignConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String appKey;
    public static String secretKey;
    public static String userId;

    /**
     * Reloads from prefs whenever the cached value is null or empty, so a stored "" is read again
     * on every call.
     */
    public static String getAppKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17696, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(appKey)) {
            appKey = PrefsStore.getDefault(AdSdk.getContext()).getString("bx_campaign_app_key");
        }
        return appKey;
    }

    /**
     * Updates the memory copy first, then persists with apply. The disk write may finish after
     * this returns.
     */
    public static void setAppKey(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 17697, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        appKey = value;
        PrefsStore.getDefault(AdSdk.getContext()).putString("bx_campaign_app_key", value);
    }

    /**
     * Same lazy reload rule as getAppKey, using the secret key entry.
     */
    public static String getSecretKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17698, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = PrefsStore.getDefault(AdSdk.getContext()).getString("bx_campaign_secret_key");
        }
        return secretKey;
    }

    /**
     * Same write order as setAppKey; the value is stored in plain SharedPreferences.
     */
    public static void setSecretKey(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 17699, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        secretKey = value;
        PrefsStore.getDefault(AdSdk.getContext()).putString("bx_campaign_secret_key", value);
    }

    /**
     * Same lazy reload rule as getAppKey, using the user id entry.
     */
    public static String getUserId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17700, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsStore.getDefault(AdSdk.getContext()).getString("bx_campaign_user_id");
        }
        return userId;
    }

    /**
     * Same write order as setAppKey.
     */
    public static void setUserId(String value) {
        if (PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 17701, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        userId = value;
        PrefsStore.getDefault(AdSdk.getContext()).putString("bx_campaign_user_id", value);
    }
}
