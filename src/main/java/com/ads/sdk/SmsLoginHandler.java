package com.ads.sdk;

import android.os.Bundle;

/**
 * Login by e-mail (type 7): the same two steps as the user-name login, the address first and the
 * received code through onNewSession; login is how the e-mail pages start it.
 */
public class SmsLoginHandler extends UserNameLoginFlow {

    public SmsLoginHandler(LoginHost loginHost, int loginType) {
        super(loginHost, loginType);
    }

    public void login(Bundle args, LoginListener listener) {
        restore(args, listener);
    }
}
