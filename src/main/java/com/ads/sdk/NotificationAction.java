package com.ads.sdk;

import android.app.PendingIntent;

/**
 * One button added to a notification: icon, label and the intent it fires.
 */
public class NotificationAction {
    public int icon;
    public PendingIntent intent;

    public CharSequence title;
}
