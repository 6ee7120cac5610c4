package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.n.account.core.model.Account;

/**
 * Adds a signed Cookie and the User-Agent to outgoing requests, using the given account or else
 * the logged-in one.
 */
public class SignedRequestInterceptor extends ResponseBodyReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;
    Account account;

    public SignedRequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    public SignedRequestInterceptor(Context context, Account account) {
        this.context = context.getApplicationContext();
        this.account = account;
    }

    @Override
    public Object processRequest(Object request) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 18960,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return prepareRequest((Request) request);
    }

    @Override
    public String handleBody(String body) {
        return null;
    }

    @Override
    public Request prepareRequest(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 18959,
                new Class[]{Request.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        Request.Builder builder = request.newBuilder();
        Account account = this.account;
        if (account == null) {
            account = AccountHelper.queryLoginAccount(context);
        }
        String uid = AccountUtils.getUid(account);
        String token = AccountUtils.extractToken(account);
        String appKey = AccountUtils.getSecret(account);
        // without a complete account only the User-Agent header is set
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(appKey)) {
            final RequestBody body = request.body();
            String cookie = null;
            // A bodiless request carries only the uid cookie; a body is read out and signed
            // together with token, uid and secret.
            if (body == null) {
                cookie = "psu=" + uid;
            } else {
                try {
                    final okio.Buffer buffer = new okio.Buffer();
                    body.writeTo(buffer);
                    // UTF-8 is the default when the body declares no charset.
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    String s = buffer.readString(charset);
                    cookie = CookieUtils.encodeCookie(context, token, uid, appKey, s, true);
                } catch (Exception e) {
                    // ignore
                }
            }

            if (TextUtils.isEmpty(cookie)) {
                return null;
            }

            builder.header("Cookie", cookie);
        }
        builder.header("User-Agent", UserAgent.getUserAgent());
        return builder.build();
    }

}
