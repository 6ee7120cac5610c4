package com.ads.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.ellalor.account.core.AccountSdk;

/**
 * Common state for login handlers; setting a listener starts the login.
 */
public abstract class BaseLoginHandler implements LoginHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected LoginListener listener;
    protected LoginHost host;
    protected int loginType;
    protected Bundle extras;

    public abstract void doLogin(LoginListener loginListener);

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public BaseLoginHandler(LoginHost host, int loginType) {
        this.host = host;
        this.loginType = loginType;
        // Extras exist only when the SDK config is present, so subclasses must handle a null
        // bundle.
        if (AccountSdk.getAuthParams() != null) {
            this.extras = new Bundle();
        }
    }

    /**
     * The listener is stored before doLogin, so callbacks fired during doLogin reach it.
     */
    public void setListener(LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18751, new Class[]{LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        doLogin(listener);
    }

    public void onNewSession(String sessionAuth, LoginListener loginListener) {
    }

    /**
     * Restoring ignores the bundle and simply starts the login again.
     */
    public void restore(Bundle bundle, LoginListener listener) {
        if (PatchProxy.proxy(new Object[]{bundle, listener}, this, changeQuickRedirect, false, 18752, new Class[]{Bundle.class, LoginListener.class}, Void.TYPE).isSupported) {
            return;
        }
        setListener(listener);
    }
}
