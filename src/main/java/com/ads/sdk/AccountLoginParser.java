package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.n.account.core.model.Account;

/**
 * Turns a login response into an Account, attaching the client and server values saved during the
 * request and response, then broadcasts register or login.
 */
public class AccountLoginParser extends JsonResultParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    int accountType;

    public AccountLoginParser(Context context, int accountType) {
        super(context);
        this.accountType = accountType;
    }

    @Override
    public Object parseData(String json) throws AccountApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 18962,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return completeLogin(json);
    }

    public Account completeLogin(String json) throws AccountApiException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 18961,
                new Class[]{String.class}, Account.class);
        if (result.isSupported) {
            return (Account) result.result;
        }
        // Parses the parser's stored content rather than the json argument, merged with cookie
        // extras saved by the response interceptors.
        Account account = AccountHelper.parseAccount(context, this.json, AccountSettings.getInstance().getExtras(), accountType);
        String clientCer = AccountSettings.getInstance().getClientCer();
        String serverCer = AccountSettings.getInstance().getServerCer();
        if (!AccountUtils.isAccountValid(account)) {
            // An invalid account is reported with code -4115 before any broadcast is sent.
            throw new AccountApiException(-4115, "error parse account");
        }
        if (!TextUtils.isEmpty(clientCer)) {
            account.random = clientCer;
        }
        // Only a null server value falls back to the currently logged-in account; an empty string
        // is kept as is.
        if (serverCer == null) {
            Account current = AccountHelper.queryLoginAccount(context);
            if (current != null && current.identity != null) {
                serverCer = current.identity;
            }
        }
        account.identity = serverCer;
        // The broadcast action depends on the new-user flag held in AccountSettings.
        if (AccountSettings.getInstance().isNewUser()) {
            EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.REGISTER");
        } else {
            EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGIN");
        }
        return account;
    }
}
