package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface LoginHandler {

    /**
     * Creates login handlers by type number.
     */
    class LoginHandlerFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Type 11 gets a plain context host; other types need an Activity, and a non-activity
         * context throws ClassCastException.
         */
        public static LoginHandler create(Context context, int i) throws LoginException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 18764, new Class[]{Context.class, Integer.TYPE}, LoginHandler.class);
            if (result.isSupported) {
                return (LoginHandler) result.result;
            }
            LoginHost contextLoginHost;
            if (i == 11) {
                contextLoginHost = new ContextLoginHost(context);
            } else {
                contextLoginHost = new ActivityLoginHost(context);
            }
            return create(contextLoginHost, i);
        }

        public static LoginHandler create(LoginHost loginHost, int i) throws LoginException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{loginHost, new Integer(i)}, null, changeQuickRedirect, true, 18765, new Class[]{LoginHost.class, Integer.TYPE}, LoginHandler.class);
            if (result.isSupported) {
                return (LoginHandler) result.result;
            } else if (LoginUtils.hasCode(i)) {
                switch (i) {
                    case 3:
                        return new UserNameLoginFlow(loginHost, i);
                    case 7:
                        return new SmsLoginHandler(loginHost, i);
                    case 8:
                        return new UserNameLoginFlow(loginHost, i);
                    case 9:
                        return new AuthCodeLoginFlow(loginHost, i);
                    case 11:
                        return new AccountLoginFlow(loginHost, i);
                    default:
                        return null;
                }
            } else {
                throw new LoginException(i, "not allow login");
            }
        }
    }

    void release();

    void onActivityResult(int i, int i2, Intent intent);

    void onNewSession(String str, LoginListener loginListener);

    void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);

    void restore(Bundle bundle, LoginListener loginListener);

    void setListener(LoginListener loginListener);
}
