package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Stores push tokens in the keyvalue table under fixed keys.
 */
public class TokenStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setFcmRefreshToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 12396, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Written through PushKeyValueStore, so the cached value is visible at once and the database
        // row is written later.
        PushKeyValueStore.put("_fcm_refresh_token", token);
    }

    public static String getFcmRefreshToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12397, new Class[0], String.class);
        // Returns null when no token has been stored.
        return proxy.isSupported ? (String) proxy.result : PushKeyValueStore.get(AppContext.getAppContext(), "_fcm_refresh_token");
    }

    public static void setJpushRefreshToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, null, changeQuickRedirect, true, 12398, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses a different key from the FCM token, so the two values never overwrite each other.
        PushKeyValueStore.put("_fcm_refresh_token_jpush", token);
    }

    public static String getJpushRefreshToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12399, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : PushKeyValueStore.get(AppContext.getAppContext(), "_fcm_refresh_token_jpush");
    }
}
