package com.ads.sdk;

import android.app.PendingIntent;

/**
 * A click PendingIntent set on a view of a RemoteViews.
 */
public class PendingIntentData extends ParcelResult {
    public final PendingIntent pendingIntent;

    public PendingIntentData(int viewId, PendingIntent pendingIntent) {
        super(1, viewId);
        this.pendingIntent = pendingIntent;
    }
}
