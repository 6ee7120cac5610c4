/*
 * Turns a JSON response string into a typed result. parse checks the error_code field, reports a
 * failure code to the status callback and throws, and otherwise passes the raw string to the
 * subclass's parseData. The parsed object, code, message and cache flag are kept in instance
 * fields that parseData may read, and every parse call overwrites them.
 */
package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import org.ellalor.account.core.AccountSdk;

public abstract class JsonResultParser<T> implements StringResponseParser<T>{

    public static ChangeQuickRedirect changeQuickRedirect;
    protected int errorCode;
    protected String errorMsg;
    protected Context context;
    protected JSONObject json;
    protected boolean fromCache;

    public JsonResultParser(Context context){
        this.context = context.getApplicationContext();
    }

    @Override
    public T parse(boolean fromCache, String data) throws AccountApiException {
        // When PatchProxy reports the call as supported, its result replaces the whole body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromCache ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 19114, new Class[]{Boolean.TYPE, String.class}, Object.class);
        if (!proxyResult.isSupported) {
            this.fromCache = fromCache;
            if (data != null && !data.isEmpty()) {
                try {
                    this.json = new JSONObject(data);
                    // -4112 is the default when error_code is absent, so a response without that
                    // field counts as success, just like code 0.
                    this.errorCode = this.json.optInt("error_code", -4112);
                    this.errorMsg = this.json.optString("error_msg");
                    // Example: {"error_code":5,"error_msg":"x"} notifies the status callback if
                    // one is set, then throws AccountApiException(5, "x").
                    if (!(this.errorCode == 0 || this.errorCode == -4112)) {
                        if (AccountSdk.getStatusCallback() != null) {
                            AccountSdk.getStatusCallback().onStatus(this.context, this.errorCode, this.errorMsg);
                        }
                        throw new AccountApiException(this.errorCode, this.errorMsg);
                    }
                    // parseData receives the raw string, not the JSONObject; subclasses can read
                    // this.json, which is already set at this point.
                    return parseData(data);
                } catch (JSONException unused) {
                    // Malformed JSON becomes -4115 with an empty message; an AccountApiException
                    // thrown above is not a JSONException and passes through unchanged.
                    throw new AccountApiException(-4115, "");
                }
            } else {
                // Null or empty input also maps to -4115, told apart from malformed JSON only by
                // its message.
                throw new AccountApiException(-4115, "result is null");
            }
        } else {
            return (T) proxyResult.result;
        }
    }



    public abstract T parseData(String data)throws AccountApiException;
}
