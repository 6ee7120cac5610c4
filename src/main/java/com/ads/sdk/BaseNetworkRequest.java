package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.galsatia.BitFlags;
import org.galsatia.HeaderInjector;
import org.galsatia.HttpCall;

/**
 * Holds the URL, prepare state, HTTP call and policy shared by all requests.
 */
public abstract class BaseNetworkRequest implements HttpCallRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HttpCall httpCall;
    private BitFlags policy;
    private boolean prepared;
    private String url;

    public abstract String getUrlString() throws IOException;

    @Override
    public void cacheBody() throws IOException {
    }

    public BitFlags createPolicy() {
        return BitFlags.EMPTY;
    }

    @Override
    public String getPathSuffix() {
        return null;
    }

    public long getFlags() {
        return 0;
    }

    @Override
    public final HttpUrl getUrl() throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14835, new Class[0], HttpUrl.class);
        if (proxy.isSupported) {
            return (HttpUrl) proxy.result;
        }
        // The URL string is computed once and cached; an empty result is retried on each call.
        if (TextUtils.isEmpty(this.url)) {
            this.url = getUrlString();
        }
        if (!TextUtils.isEmpty(this.url)) {
            HttpUrl parse = HttpUrl.parse(this.url);
            if (parse != null) {
                return parse;
            }
            // A non-empty URL that HttpUrl cannot parse gives IOException, while an empty one
            // gives IllegalStateException.
            throw new IOException("Illegal url:" + this.url);
        }
        throw new IllegalStateException("Url is empty");
    }

    @Override
    public void prepare(Context context, Request.Builder builder) {
        if (!PatchProxy.proxy(new Object[]{context, builder}, this, changeQuickRedirect, false, 14836, new Class[]{Context.class, Request.Builder.class}, Void.TYPE).isSupported) {
            this.prepared = true;
            // Bit 1 of getFlags turns on the common headers, which are added before decorate.
            if ((getFlags() & 1) == 1) {
                HeaderInjector.addCommonHeaders(context, builder);
            }
            decorate(builder);
        }
    }

    @Deprecated
    public void decorate(Request.Builder builder) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 14837, new Class[]{Interceptor.Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        try {
            return chain.proceed(chain.request());
        } catch (Exception e) {
            // Every failure, including runtime exceptions, reaches OkHttp as an IOException.
            throw new IOException(e);
        }
    }

    public HttpCall getHttpCall() {
        return this.httpCall;
    }

    @Override
    public void setHttpCall(HttpCall httpCall) {
        this.httpCall = httpCall;
    }

    @Override
    public final void unprepare() {
        this.prepared = false;
    }

    @Override
    public final boolean isPrepared() {
        return this.prepared;
    }

    public final BitFlags getPolicy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14838, new Class[0], BitFlags.class);
        if (proxy.isSupported) {
            return (BitFlags) proxy.result;
        }
        // A null createPolicy result is replaced by EMPTY, so getPolicy never returns null.
        if (this.policy == null) {
            this.policy = createPolicy();
            if (this.policy == null) {
                this.policy = BitFlags.EMPTY;
            }
        }
        return this.policy;
    }
}
