package com.ads.sdk;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.ellalor.account.core.AccountSdk;
import org.n.account.core.model.Account;

/**
 * Login handler that runs the Facebook SDK step and then exchanges the returned access token for
 * an account through AccountApi.
 */
public class FacebookLoginFlow extends BaseLoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    FacebookLoginManager facebookLogin;

    public FacebookLoginFlow(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
        // The Facebook manager is created eagerly from the host context and is nulled in
        // onDestroy, so later calls guard on null.
        this.facebookLogin = new FacebookLoginManager(loginHost.getContext());
    }

    @Override
    public void doLogin(LoginListener listener) {
        // When a Robust patch is installed for this method, the patched body runs instead and the
        // rest is skipped; the same guard opens every patched method below.
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18804, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored on the instance because the anonymous callbacks read it later through
        // FacebookLoginFlow.this, not from this parameter.
        this.listener = listener;
        // Analytics are sent only when the account SDK has an event config, so a null config
        // silently skips logging.
        if (AccountSdk.getBundleCallback() != null) {
            this.extras.putString("name_s", "click_login_facebook");
            this.extras.putString("from_source_s", "page_login");
            AccountSdk.getBundleCallback().onResult(67262581, this.extras);
        }
        this.facebookLogin.login(new FacebookLoginCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart(int step) {
                if (PatchProxy.proxy(new Object[]{new Integer(step)}, this, changeQuickRedirect, false, 18797, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (FacebookLoginFlow.this.listener != null) {
                    // The Facebook step reports progress with this handler's loginType so the host
                    // can tell which login method is running.
                    FacebookLoginFlow.this.listener.onProgress(FacebookLoginFlow.this.loginType);
                }
            }

            @Override
            public void onSuccess(int step, String accessToken) {
                if (PatchProxy.proxy(new Object[]{new Integer(step), accessToken}, this, changeQuickRedirect, false, 18798, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // extras is cleared first because the same Bundle was filled for the click event;
                // without the clear, stale keys would ride along with the auth event.
                if (AccountSdk.getBundleCallback() != null) {
                    FacebookLoginFlow.this.extras.clear();
                    FacebookLoginFlow.this.extras.putString("name_s", "AC_op_auth");
                    FacebookLoginFlow.this.extras.putString("category_s", "facebook");
                    FacebookLoginFlow.this.extras.putString("from_source_s", "page_login");
                    FacebookLoginFlow.this.extras.putString("result_code_s", "true");
                    AccountSdk.getBundleCallback().onResult(67244405, FacebookLoginFlow.this.extras);
                }
                if (FacebookLoginFlow.this.listener != null) {
                    // onCancel here ends the Facebook-step progress before the token exchange
                    // starts its own step, and the listener is not told of success until the
                    // server login finishes.
                    FacebookLoginFlow.this.listener.onCancel();
                }
                // The token exchange is skipped inside loginWithToken when the host is gone or
                // finishing.
                FacebookLoginFlow.this.loginWithToken(accessToken);
            }

            @Override
            public void onFailure(int step, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(step), message}, this, changeQuickRedirect, false, 18799, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (AccountSdk.getBundleCallback() != null) {
                    FacebookLoginFlow.this.extras.clear();
                    FacebookLoginFlow.this.extras.putString("name_s", "AC_op_auth");
                    FacebookLoginFlow.this.extras.putString("category_s", "facebook");
                    FacebookLoginFlow.this.extras.putString("from_source_s", "page_login");
                    FacebookLoginFlow.this.extras.putString("result_code_s", "false");
                    AccountSdk.getBundleCallback().onResult(67244405, FacebookLoginFlow.this.extras);
                }
                if (FacebookLoginFlow.this.listener != null) {
                    // onCancel precedes onError so the progress state is closed before the failure
                    // is shown; -100 marks a failure in the Facebook step itself.
                    FacebookLoginFlow.this.listener.onCancel();
                    FacebookLoginFlow.this.listener.onError(-100, message);
                }
            }
        });
    }

    /**
     * Exchanges a Facebook access token for an account; a null or finishing host means the
     * callback would have nowhere to report, so nothing is sent.
     */
    private void loginWithToken(String facebookToken) {
        if (PatchProxy.proxy(new Object[]{facebookToken}, this, changeQuickRedirect, false, 18805, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.host != null && !this.host.isHostFinishing()) {
            new AccountRequest(this.host.getContext()).loginWithFacebook(facebookToken, "1", new AccountRequestCallback<Account>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18800, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (FacebookLoginFlow.this.listener != null) {
                        FacebookLoginFlow.this.listener.onStep(FacebookLoginFlow.this.loginType);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onSuccess(Account account) {
                    if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18801, new Class[]{Account.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The account is saved before the listener hears of success, so a listener
                    // reading the stored account sees the new one.
                    account.save(FacebookLoginFlow.this.host.getContext(), true);
                    if (FacebookLoginFlow.this.listener != null) {
                        FacebookLoginFlow.this.listener.onSuccess(account);
                    }
                    if (AccountSdk.getBundleCallback() != null) {
                        FacebookLoginFlow.this.extras.clear();
                        FacebookLoginFlow.this.extras.putString("name_s", "AC_op_login");
                        FacebookLoginFlow.this.extras.putString("category_s", "facebook");
                        FacebookLoginFlow.this.extras.putString("result_code_s", "true");
                        // type_s records whether the session marked this as a new user; it is
                        // added only for a non-null account.
                        if (account != null) {
                            FacebookLoginFlow.this.extras.putString("type_s", String.valueOf(LoginSession.getInstance().isNewUser()));
                        }
                        AccountSdk.getBundleCallback().onResult(67244405, FacebookLoginFlow.this.extras);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), msg}, this, changeQuickRedirect, false, 18802, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (FacebookLoginFlow.this.listener != null) {
                        // -101 marks a failure in the server login, distinct from -100 for the
                        // Facebook step; the server's own errorCode is not passed on.
                        FacebookLoginFlow.this.listener.onError(-101, msg);
                    }
                    if (AccountSdk.getBundleCallback() != null) {
                        FacebookLoginFlow.this.extras.clear();
                        FacebookLoginFlow.this.extras.putString("name_s", "AC_op_login");
                        FacebookLoginFlow.this.extras.putString("category_s", "facebook");
                        FacebookLoginFlow.this.extras.putString("result_code_s", "false");
                        AccountSdk.getBundleCallback().onResult(67244405, FacebookLoginFlow.this.extras);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18806, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the result first, then the Facebook manager gets it so its SDK
        // callback can complete the login.
        super.onActivityResult(requestCode, resultCode, data);
        if (this.facebookLogin != null) {
            this.facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.facebookLogin != null) {
            // Released and nulled so a late onActivityResult after destroy does nothing instead of
            // touching a released manager.
            this.facebookLogin.release();
            this.facebookLogin = null;
        }
    }
}
