package com.ads.sdk;

import android.content.Context;
import android.content.Intent;

import com.peltevio.sdk.jpush.JCustomMessage;
import com.peltevio.sdk.jpush.JNotificationMessage;
import com.peltevio.sdk.jpush.JOfflineMessage;

/**
 * Listener that the registry forwards JPush events to. Each method matches one JPushCallback
 * event, and it is called before any handling of the registry's own.
 */
public interface PushCallbacks {

    void onMultiAction(Context context, Intent intent);

    void onCustomMessage(Context context, JCustomMessage jCustomMessage);

    void onNotifyMessage(Context context, JNotificationMessage jNotificationMessage);

    void onOfflineMessage(Context context, JOfflineMessage jOfflineMessage);

    void onNotifyOpened(Context context, JNotificationMessage jNotificationMessage);
}
