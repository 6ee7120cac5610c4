/*
 * Starts WeChat authorization and turns the returned auth code into a login. requestAuth stores
 * the listener, registers a receiver for the auth-code action once, creates the WeChat API on
 * first use and sends a SendAuth request. When that broadcast arrives with a code, fetchLogin
 * hands it to a login handler together with the stored listener. An empty code is reported to the
 * listener as error -100 instead. unregister removes the receiver and clears the flag, so a later
 * requestAuth registers it again.
 */
package org.melberio.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.LoginException;
import com.ads.sdk.LoginHandler;
import com.ads.sdk.LoginListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pom.PermissionHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLogin {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Serves as the context for registering the receiver, creating the WeChat API and building the
     * login handler.
     */
    private Activity activity;

    private IWXAPI wxApi;

    // 是否注册过微信action广播接收器。
    private boolean receiverRegistered;

    /**
     * Replaced on every requestAuth, so only the latest listener hears about a code that arrives
     * later.
     */
    private LoginListener callback;

    private LoginHandler loginService;

    public WeChatLogin(Activity activity) {
        this.activity = activity;
    }

    public void requestAuth(LoginListener callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18014, new Class[]{LoginListener.class}, void.class).isSupported) {
            return;
        }
        // Stored before the request goes out so the receiver can report to it.
        this.callback = callback;
        // The flag stops repeated requests from registering the same receiver twice.
        if (!receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("org.ellalor.account.action.SEND_AUTH_CODE");
            // From Android 13 an export flag is passed; RECEIVER_NOT_EXPORTED limits delivery to
            // broadcasts sent by this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(codeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Before Android 13 only a sender holding the app's signature permission reaches it.
                activity.registerReceiver(codeReceiver, intentFilter, PermissionHelper.getPermission(activity), null);
            }
            receiverRegistered = true;
        }
        if (wxApi == null) {
            // Created on the first request and reused afterwards.
            wxApi = WXAPIFactory.createWXAPI(activity, WeChatConfig.appId, false);
        }
        SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope asks WeChat for user-info authorization.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        wxApi.sendReq(req);
    }

    private BroadcastReceiver codeReceiver = new BroadcastReceiver() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18013, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }
            if (intent != null && intent.getAction().equals("org.ellalor.account.action.SEND_AUTH_CODE")) {
                String code = intent.getStringExtra("code");
                // A missing or empty code counts as an error, and it is reported only if a
                // listener is set.
                if (!TextUtils.isEmpty(code)) {
                    fetchLogin(code);
                } else {
                    if (callback != null) callback.onError(-100, "wechat get code error!");
                }
            }
        }
    };

    private void fetchLogin(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 18015, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            // Each code gets a fresh handler of type 9, with the code passed in the bundle under
            // "code". When a LoginException is thrown it is only printed, so the listener hears
            // nothing.
            loginService = LoginHandler.LoginHandlerFactory.create(activity, 9);
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            loginService.restore(bundle, callback);
        } catch (LoginException e) {
            e.printStackTrace();
        }
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18016, new Class[0], void.class).isSupported) {
            return;
        }
        // Only unregisters when a registration is recorded, so a second call does nothing.
        if (receiverRegistered) {
            try {
                activity.unregisterReceiver(codeReceiver);
            } catch (Exception e) {
                // 可能已经注销过。
            }
            // Cleared even if unregistering threw, so the next requestAuth registers again.
            receiverRegistered = false;
        }
    }
}
