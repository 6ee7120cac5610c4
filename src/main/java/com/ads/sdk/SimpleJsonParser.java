/*
 * Untyped counterpart of JsonResultParser that pulls the data field of a JSON response out as a
 * string. parse delegates to parseResponse, which checks error_code, notifies the status callback
 * and throws on failure codes, then calls parseData. The parsed JSON, code, message and cache flag
 * stay in instance fields, and every call overwrites them, so concurrent parses on one instance
 * share that state.
 */
package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import org.ellalor.account.core.AccountSdk;

public class SimpleJsonParser implements StringResponseParser {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected int errorCode;
    protected String errorMsg;
    protected Context context;
    protected JSONObject json;
    protected boolean fromCache;

    public SimpleJsonParser(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object parse(boolean fromCache, String data) throws AccountApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 19121, new Class[]{Boolean.TYPE, String.class}, Object.class);
        // Returns the same String as parseResponse, typed as Object to match the raw interface.
        return proxyResult.isSupported ? proxyResult.result : parseResponse(fromCache, data);
    }

    public String parseData(String data) throws AccountApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19119, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the data member as a string, or an empty string if it is absent; e.g.
        // {"error_code":0,"data":"abc"} gives abc. The raw input comes back only while json is
        // still null, and parseResponse always sets json before calling here.
        return this.json != null ? this.json.optString("data") : data;
    }

    public String parseResponse(boolean fromCache, String data) throws AccountApiException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 19120, new Class[]{Boolean.TYPE, String.class}, String.class);
        if (!proxyResult.isSupported) {
            this.fromCache = fromCache;
            if (data != null && !data.isEmpty()) {
                try {
                    this.json = new JSONObject(data);
                    // A missing error_code defaults to -4112 and is treated as success, like 0.
                    this.errorCode = this.json.optInt("error_code", -4112);
                    this.errorMsg = this.json.optString("error_msg");
                    // Any other code, e.g. 401 with message x, triggers the status callback when
                    // one is set and throws AccountApiException(401, x).
                    if (!(this.errorCode == 0 || this.errorCode == -4112)) {
                        if (AccountSdk.getStatusCallback() != null) {
                            AccountSdk.getStatusCallback().onStatus(this.context, this.errorCode, this.errorMsg);
                        }
                        throw new AccountApiException(this.errorCode, this.errorMsg);
                    }
                    return parseData(data);
                } catch (JSONException e) {
                    // Unparseable JSON maps to -4115 with an empty message.
                    throw new AccountApiException(-4115, "");
                }
            } else {
                // Null or empty input throws -4115 with the message "result is null".
                throw new AccountApiException(-4115, "result is null");
            }
        } else {
            return (String) proxyResult.result;
        }
    }
}
