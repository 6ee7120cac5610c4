package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.n.account.core.model.BindInfo;

/**
 * Parses a bind-info response from the JSON already held by the parent parser.
 */
public class BindInfoRequest extends JsonResultParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object parseData(String json) throws AccountApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 18935, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return parseBindInfo(json);
    }

    public BindInfoRequest(Context context) {
        super(context);
    }

    public BindInfo parseBindInfo(String json) throws AccountApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 18934, new Class[]{String.class}, BindInfo.class);
        if (result.isSupported) {
            return (BindInfo) result.result;
        }
        // Reads the parent's parsed json field, not the json argument; null when nothing has been
        // parsed.
        if (this.json == null) {
            return null;
        }
        try {
            // A response without a "data" object yields null instead of an exception.
            return BindInfo.fromJson(this.json.getJSONObject("data"));
        } catch (JSONException e) {
            return null;
        }
    }
}
