package com.peltevio.sdk.jpush;

import android.content.Context;
import android.content.Intent;

/** Told of JPush's events: a new token, messages arriving, notifications opened. */
public interface JPushCallback {
    void onNotifyTokenArrived(Context context, String token);

    void onCustomMessageArrived(Context context, JCustomMessage message);

    void onNotifyMessageArrived(Context context, JNotificationMessage message);

    void onNotifyMessageOpened(Context context, JNotificationMessage message);

    void onMultiActionClicked(Context context, Intent intent);

    void onOfflineMessageClicked(Context context, JOfflineMessage message);
}
