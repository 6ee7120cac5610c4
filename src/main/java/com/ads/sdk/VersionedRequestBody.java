package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Request body whose cache version comes from the shared cache config instead of the request
 * values.
 */
public class VersionedRequestBody extends FlatRequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VersionedRequestBody(String cacheNamePrefix, String... versions) {
        super(cacheNamePrefix, versions);
    }

    @Override
    public String getCacheVersion() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7719, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        Context appContext = AppContext.getAppContext();
        // Reads the version on every call, so a changed config is picked up by the next request.
        return CacheConfig.getInstance(appContext).getVersion();
    }
}
