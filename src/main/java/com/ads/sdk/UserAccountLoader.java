package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.n.account.core.model.User;

/**
 * Parser for user-info responses.
 */
public class UserAccountLoader extends JsonResultParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserAccountLoader(Context context) {
        super(context);
    }

    @Override
    public Object parseData(String json) throws AccountApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 18993,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return findUser(json);
    }

    /**
     * Always returns null, so parseData yields null unless a patch supplies a result.
     */
    public User findUser(String json) throws AccountApiException {
        return null;
    }
}
