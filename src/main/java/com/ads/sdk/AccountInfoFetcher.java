package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.n.account.core.model.Account;

public class AccountInfoFetcher extends JsonResultParser {
    @Override
    public Object parseData(String response) throws AccountApiException {
        return parseAccountInfo(response);
    }

    public AccountInfoFetcher(Context context) {
        super(context);
    }

    public Account parseAccountInfo(String response) throws AccountApiException {
        // Built fresh from stored settings; the response text is never consulted.
        Account account = new Account();
        Map<String, String> extras = AccountSettings.getInstance().getExtras();
        if (null != extras) {
            account.sid = extras.get("psu");
        }
        String clientCer = AccountSettings.getInstance().getClientCer();
        String serverCer = AccountSettings.getInstance().getServerCer();
        // An empty client value leaves random at its default rather than overwriting it.
        if (!TextUtils.isEmpty(clientCer)) {
            account.random = clientCer;
        }
        // Only a null server value falls back to the logged-in account; an empty string is kept as
        // is.
        if (serverCer == null) {
            Account tmp = AccountHelper.queryLoginAccount(context);
            if (tmp != null && tmp.identity != null) {
                serverCer = tmp.identity;
            }
        }
        // May still be null when neither source has an identity.
        account.identity = serverCer;
        return account;
    }
}
