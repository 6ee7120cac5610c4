package com.ads.sdk;

import android.content.Context;

import java.util.Map;

import org.n.account.core.model.Account;

public class AccountFetcher extends JsonResultParser {
    @Override
    public Object parseData(String response) throws AccountApiException {
        return parseAccount(response);
    }

    public AccountFetcher(Context context) {
        super(context);
    }

    public Account parseAccount(String response) throws AccountApiException {
        // The response body is not read; the account comes from the stored login state.
        Account account = AccountHelper.queryLoginAccount(context);
        Map<String, String> extras = AccountSettings.getInstance().getExtras();
        // If queryLoginAccount returns null while extras exist, the next line throws
        // NullPointerException.
        if (null != extras) {
            account.vToken = extras.get("psf");
        }
        return account;
    }
}
