package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON body with integer "code", string "message" and an optional "data" object into one
 * ApiResult that is created afresh on each call, so no values carry over from a previous response.
 */
public abstract class ResultParser extends BaseResponseParser<ApiResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ApiResult result = new ApiResult<>();

    @Override
    public org.galsatia.HttpResult<ApiResult> parse(Response response) {
        // When a patch for this method is active, its result replaces the whole parse below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29470,
                new Class[]{Response.class}, org.galsatia.HttpResult.class);
        if (proxyResult.isSupported) {
            return (org.galsatia.HttpResult) proxyResult.result;
        }
        result = new ApiResult<>();
        try {
            String body = response.body().string();
            Class<? extends JsonParsable> clazz = getDataClass();
            JSONObject jsonObject = new JSONObject(body);
            result.setCode(jsonObject.getInt("code"));
            result.setMessage(jsonObject.getString("message"));
            // The "data" object is only parsed for successful responses with a known data type
            if (clazz != null && result.isSuccess()) {
                JsonParsable data = clazz.newInstance();
                result.setData(data.parse(jsonObject.getJSONObject("data")));
            }
        } catch (IOException | IllegalAccessException | InstantiationException | JSONException ignore) {
        }
        return new org.galsatia.HttpResult<>(result);
    }

    /**
     * The returned class needs an accessible no-argument constructor, since it is created with
     * newInstance.
     */
    public abstract Class<? extends JsonParsable> getDataClass();
}
