package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stores session cookies taken from response headers into AccountSettings; request handling does
 * nothing here.
 */
public class HeaderCookieInterceptor implements RequestProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    public HeaderCookieInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object processRequest(Object response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18958,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return transformRequest((Request) response);
    }

    @Override
    public Object processResponse(Object response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18957,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return saveCookiesFromHeaders((Response) response);
    }

    public Request transformRequest(Request request) {
        return null;
    }

    /**
     * Always returns null; AccountSettings extras are only overwritten when cookie extraction
     * yields a map.
     */
    public Response saveCookiesFromHeaders(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18956,
                new Class[]{Response.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Map<String, String> cookieMap = CookieUtils.getSessionCookies(response.headers());
        if (cookieMap != null) {
            AccountSettings.getInstance().setExtras(cookieMap);
        }
        return null;
    }

}
