package com.ads.sdk;

import android.content.Context;

import org.n.account.core.model.Account;

/**
 * The account server calls of AccountHelper: the server side of a logout, and the fetch of the
 * logged-in account's vtoken. Results come through the caller's callback.
 */
public class AccountRequest {
    private final Context context;

    public AccountRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Ends the account's session on the server; signed for that account, as it is no longer the logged-in one. */
    public void logout(Account account, ResultCallback3<String> callback) {
        RequestSpec spec = ParserFactory.create(context).createBuilder();
        spec.setUrl(ApiRequests.getLogoutUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildCommonBody(context))
                .setCallback(callback)
                .setParser(new JsonResultParser<String>(context) {
                    @Override
                    public String parseData(String data) {
                        return data;
                    }
                })
                .addInterceptor2(new SignedRequestInterceptor(context, account));
        spec.getClient().execute();
    }

    /** The logged-in account with the vtoken the server's cookie gives it (AccountFetcher). */
    public void fetchAccount(ResultCallback3<Account> callback) {
        RequestSpec spec = ParserFactory.create(context).createBuilder();
        spec.setUrl(ApiRequests.getRetrieveCookieUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildCommonBody(context))
                .setCallback(callback)
                .setParser(new AccountFetcher(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        spec.getClient().execute();
    }
}
