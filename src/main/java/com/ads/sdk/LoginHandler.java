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
        public static LoginHandler create(Context context, int loginType) throws LoginException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(loginType)}, null, changeQuickRedirect, true, 18764, new Class[]{Context.class, Integer.TYPE}, LoginHandler.class);
            if (result.isSupported) {
                return (LoginHandler) result.result;
            }
            LoginHost contextLoginHost;
            if (loginType == 11) {
                contextLoginHost = new ContextLoginHost(context);
            } else {
                contextLoginHost = new ActivityLoginHost(context);
            }
            return create(contextLoginHost, loginType);
        }

        public static LoginHandler create(LoginHost loginHost, int loginType) throws LoginException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{loginHost, new Integer(loginType)}, null, changeQuickRedirect, true, 18765, new Class[]{LoginHost.class, Integer.TYPE}, LoginHandler.class);
            if (result.isSupported) {
                return (LoginHandler) result.result;
            } else if (LoginUtils.hasCode(loginType)) {
                switch (loginType) {
                    case 3:
                        return new UserNameLoginFlow(loginHost, loginType);
                    case 7:
                        return new SmsLoginHandler(loginHost, loginType);
                    case 8:
                        return new UserNameLoginFlow(loginHost, loginType);
                    case 9:
                        return new AuthCodeLoginFlow(loginHost, loginType);
                    case 11:
                        return new AccountLoginFlow(loginHost, loginType);
                    default:
                        return null;
                }
            } else {
                throw new LoginException(loginType, "not allow login");
            }
        }
    }

    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewSession(String sessionAuth, LoginListener loginListener);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void restore(Bundle bundle, LoginListener loginListener);

    void setListener(LoginListener loginListener);
}
