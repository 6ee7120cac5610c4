package com.ads.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.n.account.core.model.Account;

/**
 * Login handler for a direct account login that needs no user input beyond the call itself.
 */
public class AccountLoginFlow extends BaseLoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AccountLoginFlow(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
    }

    @Override
    public void doLogin(final LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18813, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            // Progress is shown and closed at once, before the request starts; the request then
            // reports its own step through onStep.
            listener.onProgress(this.loginType);
            listener.onCancel();
        }
        new AccountRequest(this.host.getContext()).accountLogin("1", new AccountRequestCallback<Account>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18809, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onStep(AccountLoginFlow.this.loginType);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Account result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18810, new Class[]{Account.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Saved before notifying the listener, so success callbacks see the persisted
                // account.
                result.save(AccountLoginFlow.this.host.getContext(), true);
                if (listener != null) {
                    listener.onCancel();
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 18811, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onCancel();
                    // Unlike the Facebook flow, the server's own errorCode is passed through
                    // unchanged.
                    listener.onError(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void restore(Bundle store, LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{store, listener}, this, changeQuickRedirect, false, 18814, new Class[]{Bundle.class, LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.restore(store, listener);
    }

    @Override
    public void release() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18815, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
