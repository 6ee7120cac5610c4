package com.ads.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.n.account.core.model.Account;

public class ResponseParser extends AccountLoginParser {
    public ResponseParser(Context context, int actionId) {
        super(context, actionId);
    }

    @Override
    public Object parse(boolean fromCache, String responseStr) throws AccountApiException {
        return parseResponse(fromCache, responseStr);
    }

    public Account parseResponse(boolean fromCache, String responseStr) throws AccountApiException {
        this.fromCache = fromCache;
        // Null and empty bodies both map to -4115 before any JSON parsing.
        if (responseStr == null || responseStr.isEmpty()) {
            throw new AccountApiException(-4115, "result is null");
        }
        try {
            json = new JSONObject(responseStr);
            // A missing error_code defaults to -4112, which is treated as success alongside 0.
            errorCode = json.optInt("error_code", -4112);
            errorMsg = json.optString("error_msg");
            if (errorCode == 0 || errorCode == -4112) {
                return completeLogin(responseStr);
            }
            throw new AccountApiException(errorCode, errorMsg);
        } catch (JSONException e) {
            throw new AccountApiException(-4115, "");
        }
    }
}
