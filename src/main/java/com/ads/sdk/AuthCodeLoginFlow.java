package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.n.account.core.model.Account;

/**
 * Login by code; the work is started from restore, since doLogin does nothing for this type.
 */
public class AuthCodeLoginFlow extends BaseLoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AuthCodeLoginFlow(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
    }

    @Override
    public void doLogin(LoginListener listener) {
    }

    @Override
    public void restore(Bundle store, final LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{store, listener}, this, changeQuickRedirect, false, 18832, new Class[]{Bundle.class, LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onProgress(this.loginType);
        }
        if (store != null) {
            new AccountRequest(this.host.getContext()).loginWithCode(store.getString("code"), new AccountRequestCallback<Account>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18828, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onStep(AuthCodeLoginFlow.this.loginType);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Account result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18829, new Class[]{Account.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    result.save(AuthCodeLoginFlow.this.host.getContext(), true);
                    if (listener != null) {
                        listener.onCancel();
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 18830, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onCancel();
                        // Like the Facebook token exchange, server failures are reported as -101
                        // and the server errorCode is dropped.
                        listener.onError(-101, msg);
                    }
                }
            });
        } else if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void release() {
    }
}
