package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import org.n.account.core.model.Account;

/**
 * 用户相关的信息
 */
public class AccountUtils {
    public static String extractToken(Account account) {
        // Credentials are exposed only when sessionStatus is 1; any other state yields null.
        if (null != account && account.sessionStatus == 1) {
            return account.identity;
        } else {
            return null;
        }
    }

    public static String getUid(Account account) {
        if (null != account && account.sessionStatus == 1) {
            return account.sid;
        } else {
            return null;
        }
    }

    public static String getSecret(Account account) {
        if (null != account && account.sessionStatus == 1) {
            return account.random;
        } else {
            return null;
        }
    }

    /**
     * 获取当前登录用户的 token
     */
    public static String getToken(Context context) {
        // Null when nobody is logged in.
        return extractToken(AccountHelper.queryLoginAccount(context));
    }

    public static boolean isAccountValid(Account account) {
        // Valid means status 4 with a non-empty sid; loginState is not checked here.
        if (account == null || account.status != 4) {
            return false;
        }
        return !TextUtils.isEmpty(account.sid);
    }
}
