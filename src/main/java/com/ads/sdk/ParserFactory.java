/*
 * Single point for creating the default request client: create returns a new OkHttpRequestClient
 * bound to the given context, unless PatchProxy supplies a replacement.
 */
package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParserFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 创建默认的请求客户端
     */
    public static <T> RequestClient create(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19130, new Class[]{Context.class}, RequestClient.class);
        if (proxyResult.isSupported) {
            return  (RequestClient) proxyResult.result;
        }
        return  new OkHttpRequestClient(context);
    }

}
