package com.lib.notification;

import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a single static listener for the guide; setting a new one replaces the old one, and it can
 * be null.
 */
public class NotificationGuideCallbacks {
    private static NotificationGuideListener callback;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The reference is kept until it is replaced, so a listener holding a Context stays reachable
     * until then.
     */
    public static void setCallback(NotificationGuideListener callback) {
        NotificationGuideCallbacks.callback = callback;
    }

    public static NotificationGuideListener getCallback() {
        return callback;
    }

    public interface NotificationGuideListener {

        void onNotificationPosted(StatusBarNotification sbn);

        void onAccessGuideClosed();

        void onAccessGuideShown(Context context);

        void onGuideAction(Context context, int what, int action, float
                progress, Bundle data);

    }
}
