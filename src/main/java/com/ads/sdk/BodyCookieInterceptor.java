package com.ads.sdk;

import okio.BufferedSource;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a server-issued value from the JSON response body and stores it with the session cookies
 * in AccountSettings; request handling does nothing here.
 */
public class BodyCookieInterceptor implements RequestProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    public BodyCookieInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object processRequest(Object response) throws Exception {
        // Every guarded method first asks the Robust patch proxy; a supported result replaces the
        // method body entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18955,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return transformRequest((Request) response);
    }

    @Override
    public Object processResponse(Object response) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18954,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return saveCookiesFromBody((Response) response);
    }

    public Request transformRequest(Request request) {
        return null;
    }

    /**
     * Always returns null; its only effect is what it writes into AccountSettings. IO and JSON
     * failures are swallowed, leaving earlier settings as they were.
     */
    public Response saveCookiesFromBody(Response response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18953,
                new Class[]{Response.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        okio.Buffer buffer = null;
        try {
            final BufferedSource source = response.body().source();
            // Buffers the whole body so it can be read here without consuming it; copy() below
            // leaves the buffer intact for the caller.
            source.request(Long.MAX_VALUE);
            buffer = source.buffer();
            String s = new String(buffer.clone().readString(response.body().contentType() != null
                    ? response.body().contentType().charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8")));
            JSONObject json = new JSONObject(s);
            // A missing "data" object throws JSONException and ends processing; an empty "key"
            // falls back to the locally stored token.
            String cer = json.getJSONObject("data").optString("key");
            if (TextUtils.isEmpty(cer)) {
                cer = AccountUtils.getToken(context);
                AccountSettings.getInstance().setServerCer(cer);
            } else {
                AccountSettings.getInstance().setServerCer(cer);
            }
            // The server value is passed alongside the headers, so it must be set before cookies
            // are extracted.
            Map<String, String> cookieMap = CookieUtils.getCookieParams(response.headers(), cer);
            if (cookieMap != null) {
                AccountSettings.getInstance().setExtras(cookieMap);
            }
        } catch (IOException ignored) {
        } catch (JSONException ignored) {
        } finally {
            if (buffer != null) {
                buffer.close();
            }
        }
        return null;
    }

}
