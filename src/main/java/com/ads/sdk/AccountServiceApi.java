package com.ads.sdk;

import android.content.Context;

/**
 * The coin module's account gate (AccountService): the signed-in state, a login that reports
 * through AccountApi.LoginCallback, and the account values its requests carry.
 */
public interface AccountServiceApi {
    String queryInfo(String params);

    String getAllInfo();

    String getAccountId();

    boolean isReady(Context context);

    void loadAccount(Context context, AccountApi.LoginCallback callback);
}
