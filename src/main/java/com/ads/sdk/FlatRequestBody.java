package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * Request body whose payload is built from a name and a comma-joined list of values at write time,
 * sent as raw octet-stream bytes.
 */
public abstract class FlatRequestBody extends BaseRequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected String name;
    protected String values;

    public FlatRequestBody(String name, String... params) {
        this.name = name;
        // params are joined once here, e.g. ("a", "b") becomes "a,b"; later changes to the passed
        // array do not reach values.
        this.values = PlacementParser.join(",", params);
    }

    @Override
    public MediaType contentType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7751, new Class[0], MediaType.class);
        if (patchProxyResult.isSupported) {
            return (MediaType) patchProxyResult.result;
        }
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{sink}, this, changeQuickRedirect, false, 7752, new Class[]{BufferedSink.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // values goes in as the first argument and name as the second, so the joined list is
        // treated as the ad config id and name as the request id.
        sink.write(RequestBuilder.buildRequestBody(this.values, this.name));
    }
    /** The strategy request goes to the cache config's strategy URL. */
    @Override
    public String buildUrl() {
        return CacheConfig.getInstance(AppContext.getAppContext()).getStrategyUrl();
    }

    /** The cache version of the request: its joined values. */
    public String getCacheVersion() {
        return this.values;
    }

    @Override
    public String getName() {
        return "HulkSDK";
    }
}
