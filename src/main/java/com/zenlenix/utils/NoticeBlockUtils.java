package com.zenlenix.utils;

import android.content.Context;
import androidx.core.app.NotificationManagerCompat;

/** Whether the user turned this app's notifications off. */
public class NoticeBlockUtils {
    public static boolean isBlocked(Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
