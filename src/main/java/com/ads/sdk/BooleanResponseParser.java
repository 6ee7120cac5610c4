package com.ads.sdk;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Response;

import org.galsatia.HttpResult;

/**
 * Success depends only on HTTP 200; the body is read but ignored.
 */
public class BooleanResponseParser extends BaseResponseParser<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpResult parse(Response response) {
        // Returns early when the patch proxy handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13967,
                new Class[]{Response.class}, HttpResult.class);
        if (result.isSupported) {
            return (HttpResult) result.result;
        }
        boolean success = response.code() == 200;
        // consume the body
        try {
            // Body is read to the end so the response is consumed; an IO failure is only logged
            // and does not change the result.
            response.body().string();
        } catch (IOException e) {
            Log.e("dev.SimplifyParser", "parser: ", e);
        }
        return new HttpResult<Boolean>(success);
    }
}
