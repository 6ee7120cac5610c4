package com.ads.sdk;

import android.os.Bundle;

import org.n.account.core.model.Account;

/**
 * Login by e-mail (type 7). Signing up takes the same two steps as the user-name login: the
 * address first, then the received code through onNewSession. login signs in at once with the
 * address and password and saves the account.
 */
public class SmsLoginHandler extends UserNameLoginFlow {

    public SmsLoginHandler(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
    }

    public void login(Bundle args, final LoginListener listener) {
        if (listener != null) {
            listener.onProgress(this.loginType);
        }
        new AccountRequest(this.host.getContext()).loginWithPassword(args.getString("user_name"),
                args.getString("password"), this.loginType, new AccountRequestCallback<Account>() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStep(SmsLoginHandler.this.loginType);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Account result) {
                result.save(SmsLoginHandler.this.host.getContext(), true);
                if (listener != null) {
                    listener.onCancel();
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (listener != null) {
                    listener.onCancel();
                    listener.onError(errorCode, msg);
                }
            }
        });
    }
}
