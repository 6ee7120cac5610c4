package com.ads.sdk;

import android.content.Context;

import org.n.account.core.model.Account;

/**
 * The account server calls: the logins of the login flows (by key, by code, by access token, by
 * mobile number and its verification), the server side of a logout, and the fetch of the
 * logged-in account's vtoken. Results come through the caller's callback.
 */
public class AccountRequest {
    private final Context context;

    public AccountRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Ends the account's session on the server; signed for that account, as it is no longer the logged-in one. */
    public void logout(Account account, AccountRequestCallback<String> callback) {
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
    public void fetchAccount(AccountRequestCallback<Account> callback) {
        RequestSpec spec = ParserFactory.create(context).createBuilder();
        spec.setUrl(ApiRequests.getRetrieveCookieUrl(context))
                .setMethod(17)
                .setBody(ApiRequests.buildCommonBody(context))
                .setCallback(callback)
                .setParser(new AccountFetcher(context))
                .addInterceptor2(new SignedRequestInterceptor(context));
        spec.getClient().execute();
    }

    /** Login of type 11: the device's own account, asked for by key. */
    public void accountLogin(String keyNeed, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getLoginUrl(context), ApiRequests.buildKeyBody(context, keyNeed), 11, null, callback);
    }

    /** Login of type 9 with an authorization code. */
    public void loginWithCode(String code, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getLoginUrl(context), ApiRequests.buildCodeKeyBody(context, code), 9, null, callback);
    }

    /** Login with a Facebook access token (account type 3). */
    public void loginWithFacebook(String accessToken, String keyNeed, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getLoginUrl(context), ApiRequests.buildAccessTokenBody(context, accessToken, keyNeed), 3, null, callback);
    }

    /** First step of a mobile login: registers the number; the account is verified by verifyLogin. */
    public void loginWithUserName(String mobile, int loginType, String keyNeed, String nationCode, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getRegisterUrl(context), ApiRequests.buildMobileRegisterBody(context, loginType, mobile, keyNeed, nationCode), loginType, null, callback);
    }

    /** Second step of a mobile login: the code the user received, signed for the registered account. */
    public void verifyLogin(Account account, String code, int loginType, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getLoginUrl(context), ApiRequests.buildCodeBody(context, loginType, code), loginType, account, callback);
    }

    /** Login by e-mail address and password, at once (no verification step). */
    public void loginWithPassword(String email, String password, int loginType, AccountRequestCallback<Account> callback) {
        login(ApiRequests.getLoginUrl(context), ApiRequests.buildEmailLoginBody(context, loginType, email, password), loginType, null, callback);
    }

    private void login(String url, okhttp3.RequestBody body, int accountType, Account account, AccountRequestCallback<Account> callback) {
        RequestSpec spec = ParserFactory.create(context).createBuilder();
        spec.setUrl(url)
                .setMethod(17)
                .setBody(body)
                .setCallback(callback)
                .setParser(new AccountLoginParser(context, accountType))
                .addInterceptor2(new HeaderCookieInterceptor(context))
                .addInterceptor2(new BodyCookieInterceptor(context));
        if (account != null) {
            spec.addInterceptor2(new SignedRequestInterceptor(context, account));
        }
        spec.getClient().execute();
    }
}
