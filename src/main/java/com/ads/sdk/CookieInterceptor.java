package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.n.account.core.model.Account;

public class CookieInterceptor extends ResponseBodyReader {
    org.n.account.core.model.Account account;
    Context appContext;

    @Override
    public Object processRequest(Object request) throws Exception {
        return prepareRequest((Request) request);
    }

    public CookieInterceptor(Context context, Account account) {
        appContext = context.getApplicationContext();
        this.account = account;
    }

    @Override
    public Request prepareRequest(Request request) {
        final Request.Builder builder = request.newBuilder();
        // Without an account the request is dropped entirely (null), not sent unsigned.
        if (account == null) return null;
        final String mSid = account.sid;
        final String mUlt = account.identity;
        final String mKey = account.random;
        // The cookie is attached only when sid, identity and random are all non-empty; otherwise
        // the request goes out with just the User-Agent.
        if (!TextUtils.isEmpty(mSid) && !TextUtils.isEmpty(mUlt) && !TextUtils.isEmpty(mKey)) {
            final RequestBody body = request.body();
            String cookies = null;
            // Requests without a body carry only the sid cookie; bodied requests get an encoded
            // cookie that covers the body text.
            if (body == null) {
                cookies = "psu=" + mSid;
            } else {
                try {
                    // The body is copied into a buffer so its text can be fed into the cookie; the
                    // original body stays on the rebuilt request.
                    final Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    final Charset UTF8 = Charset.forName("UTF-8");
                    final MediaType type = body.contentType();
                    Charset charset = UTF8;
                    if (type != null) {
                        // Uses the content type's charset when declared, else UTF-8.
                        charset = type.charset(UTF8);
                    }
                    final String params = buffer.readString(charset);
                    cookies = CookieUtils.encodeCookie(appContext, mUlt, mSid, mKey, params, true);
                } catch (Exception e) {
                }
            }
            // Any failure while encoding leaves cookies empty and drops the request instead of
            // sending it without a cookie.
            if (TextUtils.isEmpty(cookies)) return null;
            builder.header("Cookie", cookies);
        }
        builder.header("User-Agent", UserAgent.getUserAgent());
        return builder.build();
    }

    @Override
    public String handleBody(String body) {
        return null;
    }
}
