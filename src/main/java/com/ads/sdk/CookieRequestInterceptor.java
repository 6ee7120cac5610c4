package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.n.account.core.model.Account;

/**
 * Signs requests for the logged-in account using body text saved earlier under the request URL.
 */
public class CookieRequestInterceptor extends ResponseBodyReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    Context context;

    public CookieRequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object processRequest(Object request) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 18995,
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 18994,
                new Class[]{Request.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        Request.Builder builder = request.newBuilder();
        Account account = AccountHelper.queryLoginAccount(context);
        String uid = AccountUtils.getUid(account);
        String token = AccountUtils.extractToken(account);
        String appKey = AccountUtils.getSecret(account);
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(appKey)) {
            // no login or account error
            return null;
        }
        final RequestBody body = request.body();
        String cookie = null;
        if (body == null) {
            cookie = "psu=" + uid;
        } else {
            try {
                String url = request.url().toString();
                // The saved text is looked up by the full request URL, as written by
                // ApiRequests.buildPicUploadBody.
                String s = AccountSettings.getInstance().get(url);
                if (!TextUtils.isEmpty(s)) {
                    cookie = CookieUtils.encodeCookie(context, token, uid, appKey, s, true);
                    try {
                        // Removed after use, so a repeat of the same request finds nothing and
                        // returns null.
                        AccountSettings.getInstance().remove(url);
                    } catch (Exception e) {
                        // ignore
                    }
                } else {
                    cookie = null;
                }
            } catch (Exception e) {
                // ignore
            }
        }

        if (TextUtils.isEmpty(cookie)) {
            return null;
        }

        builder.header("Cookie", cookie);
        builder.header("User-Agent", UserAgent.getUserAgent());
        return builder.build();
    }
}
