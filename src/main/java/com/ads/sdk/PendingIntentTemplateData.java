package com.ads.sdk;

import android.app.PendingIntent;

/**
 * The PendingIntent template of a collection view of a RemoteViews.
 */
public class PendingIntentTemplateData extends ParcelResult {
    public final PendingIntent pendingIntent;

    public PendingIntentTemplateData(int viewId, PendingIntent pendingIntent) {
        super(8, viewId);
        this.pendingIntent = pendingIntent;
    }
}
