package com.ads.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.n.account.core.model.Account;

/**
 * Login by user name that may need a second verification step; the first result is kept for that
 * step.
 */
public class UserNameLoginFlow extends BaseLoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Account account;
    private Bundle args;

    public UserNameLoginFlow(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
    }

    @Override
    public void doLogin(final LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18824, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onProgress(this.loginType);
        }
        // args comes only from restore, so doLogin before restore just cancels the progress it
        // showed.
        if (this.args != null) {
            new AccountRequest(this.host.getContext()).loginWithUserName(this.args.getString("user_name"), this.loginType, "1", this.args.getString("nation_code"), new AccountRequestCallback<Account>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onStep(UserNameLoginFlow.this.loginType);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Account result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18817, new Class[]{Account.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The account is kept rather than saved, since onNewSession verifies it with a
                    // session auth before it is persisted.
                    UserNameLoginFlow.this.account = result;
                    if (listener != null) {
                        listener.onCancel();
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 18818, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onCancel();
                        listener.onError(errorCode, msg);
                    }
                }
            });
        } else if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void restore(Bundle store, LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{store, listener}, this, changeQuickRedirect, false, 18825, new Class[]{Bundle.class, LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Bundle is kept by reference, so later changes to it by the caller show up in
        // doLogin.
        this.args = store;
        super.restore(store, listener);
    }

    @Override
    public void onNewSession(String sessionAuth, final LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{sessionAuth, listener}, this, changeQuickRedirect, false, 18826, new Class[]{String.class, LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onProgress(this.loginType);
        }
        new AccountRequest(this.host.getContext()).verifyLogin(this.account, sessionAuth, this.loginType, new AccountRequestCallback<Account>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18820, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onStep(UserNameLoginFlow.this.loginType);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Account result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18821, new Class[]{Account.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the verified account is saved, never the unverified one from the first
                // step.
                result.save(UserNameLoginFlow.this.host.getContext(), true);
                if (listener != null) {
                    listener.onCancel();
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 18822, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onCancel();
                    listener.onError(errorCode, msg);
                }
            }
        });
    }

    @Override
    public void release() {
        // Drops the pending unverified account so a later onNewSession cannot verify a stale
        // login.
        this.account = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18827, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
