package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlHashStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveUrlByHash(Context ctx, String urlHashKeyPrefix, String content) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx, urlHashKeyPrefix, content}, null, changeQuickRedirect, true, 38475, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The key is "urlh_" plus the prefix's String hashCode, so different strings with equal
        // hashes share one slot.
        SpStore.putString(ctx, "urlh_" + urlHashKeyPrefix.hashCode(), content);
    }

    public static String loadUrlByHash(Context appctx, String url, String dft) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{appctx, url, dft}, null, changeQuickRedirect, true, 38476, new Class[]{Context.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Reads the "urlh_" + hashCode key, the same key scheme that saveUrlByHash
        // writes.
        return SpStore.getString(appctx, "urlh_" + url.hashCode(), dft);
    }

}
