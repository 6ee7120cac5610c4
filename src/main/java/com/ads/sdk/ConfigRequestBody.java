package com.ads.sdk;

import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * The ad strategy request of one placement: the encoded description of the app and device that
 * RequestBuilder makes for the placement key, posted to the strategy URL of the cache config.
 * The trigger (the loader's request key) is the request id.
 */
public class ConfigRequestBody extends BaseRequestBody {
    private final byte[] body;

    public ConfigRequestBody(String trigger, String key) {
        byte[] built = RequestBuilder.buildRequestBody(key, trigger);
        this.body = built != null ? built : new byte[0];
    }

    @Override
    public String buildUrl() {
        return CacheConfig.getInstance(AppContext.getAppContext()).getStrategyUrl();
    }

    @Override
    public String getName() {
        return "strategy";
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return body.length;
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        bufferedSink.write(body);
    }
}
