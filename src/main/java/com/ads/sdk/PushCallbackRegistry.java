package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.peltevio.sdk.jpush.JCustomMessage;
import com.peltevio.sdk.jpush.JNotificationMessage;
import com.peltevio.sdk.jpush.JOfflineMessage;
import com.peltevio.sdk.jpush.JPushCallback;
import com.peltevio.sdk.jpush.JPushInit;
import com.peltevio.sdk.push.PushReporter;
import com.peltevio.sdk.push.PushTokenManager;
import com.peltevio.sdk.push.model.PushMessage;

/**
 * Bridges JPush events to the optional PushCallbacks listener and to the SDK's own push handling.
 * Every forward checks for a null listener, so events are still handled when none is set.
 */
public class PushCallbackRegistry {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    private static PushCallbacks callbacks;
    private static JPushCallback jPushCallback;


    /**
     * JPush is initialized with the application before the callback is registered on the same
     * JPushInit instance.
     */
    public static void init2() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JPushInit.getInstance().init(AppContext.getApplication());
        registerCallbacks();
    }

    private static void registerCallbacks() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12528, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (jPushCallback == null) {

            jPushCallback = new JPushCallback() {
                public com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNotifyTokenArrived(Context context, String token) {
                    if (PatchProxy.proxy(new Object[]{context, token}, this, changeQuickRedirect, false,
                            12447, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty token is ignored entirely: no store update and no report.
                    if (!TextUtils.isEmpty(token)) {
                        String savedToken = PushKeyValueStore.get(AppContext.getAppContext(), "_fcm_token_jpush");
                        // Only a token that differs from the stored one, or arrives with nothing
                        // stored, is pushed to the token manager. This method itself writes only
                        // an empty value back to that key.
                        if (TextUtils.isEmpty(savedToken) || !savedToken.equals(token)) {
                            TokenStore.setJpushRefreshToken(token);
                            PushKeyValueStore.put("_fcm_token_jpush", "");
                            PushTokenManager.getInstance().updateToken(token);
                        }
                        // The token report goes out for every non-empty token, changed or not.
                        Bundle bundle = new Bundle();
                        bundle.putString("name_s", "_push");
                        bundle.putString("action_s", "token");
                        PushReporter.getInstance().reportEvent(67244405, bundle);
                    }
                }

                @Override
                public void onCustomMessageArrived(Context context, JCustomMessage jCustomMessage) {
                    if (PatchProxy.proxy(new Object[]{context, jCustomMessage}, this, changeQuickRedirect, false, 12448, new Class[]{Context.class, JCustomMessage.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The listener sees the raw message first. SDK parsing follows either way.
                    if (PushCallbackRegistry.callbacks != null) {
                        PushCallbackRegistry.callbacks.onCustomMessage(context, jCustomMessage);
                    }
                    String messageText = jCustomMessage.message;
                    PushMessage pushMessage = null;
                    // A blank payload skips parsing. A null parse result skips handling and the
                    // receive report.
                    if (messageText != null && !TextUtils.isEmpty(messageText)) {
                        pushMessage = PushMessageParser.parseMessage(messageText);
                    }
                    if (pushMessage != null) {
                        pushMessage.handleReceived();
                        Bundle bundle = new Bundle();
                        bundle.putString("name_s", "_push");
                        bundle.putString("action_s", "sdk_receive_msg");
                        bundle.putString("trigger_s", pushMessage.trigger);
                        bundle.putString("container_s", pushMessage.container);
                        PushReporter.getInstance().reportEvent(67244405, bundle);
                    }
                }

                @Override
                public void onNotifyMessageArrived(Context context, JNotificationMessage jNotificationMessage) {
                    // Arrival is only forwarded. The SDK does nothing else with it.
                    if (PatchProxy.proxy(new Object[]{context, jNotificationMessage}, this, changeQuickRedirect, false, 12449, new Class[]{Context.class, JNotificationMessage.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (PushCallbackRegistry.callbacks != null) {
                        PushCallbackRegistry.callbacks.onNotifyMessage(context, jNotificationMessage);
                    }
                }

                @Override
                public void onNotifyMessageOpened(Context context, JNotificationMessage jNotificationMessage) {
                    // Opening is only forwarded, like arrival.
                    if (PatchProxy.proxy(new Object[]{context, jNotificationMessage}, this, changeQuickRedirect, false, 12450, new Class[]{Context.class, JNotificationMessage.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (PushCallbackRegistry.callbacks != null) {
                        PushCallbackRegistry.callbacks.onNotifyOpened(context, jNotificationMessage);
                    }
                }

                @Override
                public void onMultiActionClicked(Context context, Intent intent) {
                    if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12451, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                        return;
                    } else if (PushCallbackRegistry.callbacks != null) {
                        PushCallbackRegistry.callbacks.onMultiAction(context, intent);
                    }
                }

                @Override
                public void onOfflineMessageClicked(Context context, JOfflineMessage jOfflineMessage) {
                    if (PatchProxy.proxy(new Object[]{context, jOfflineMessage}, this, changeQuickRedirect, false, 12452, new Class[]{Context.class, JOfflineMessage.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (PushCallbackRegistry.callbacks != null) {
                        PushCallbackRegistry.callbacks.onOfflineMessage(context, jOfflineMessage);
                    }
                    // The offline extras are parsed loosely. The message is handled as a click and
                    // reported only when it has a non-empty action.
                    PushMessage parseMessageLoose = PushMessageParser.parseMessageLoose(jOfflineMessage.msgExtras);
                    if (!TextUtils.isEmpty(parseMessageLoose.action)) {
                        parseMessageLoose.handleClick(false);
                        Bundle bundle = new Bundle();
                        bundle.putString("name_s", "_push");
                        bundle.putString("action_s", "jpush_offline_msg_click");
                        bundle.putString("trigger_s", parseMessageLoose.trigger);
                        bundle.putString("container_s", parseMessageLoose.container);
                        PushReporter.getInstance().reportEvent(67244405, bundle);
                    }
                }
            };

            JPushInit.getInstance().registerJPushCallback(jPushCallback);
        }
    }
}
