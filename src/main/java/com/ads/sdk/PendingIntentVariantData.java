package com.ads.sdk;

import android.app.PendingIntent;

/**
 * A PendingIntent set on a view of a RemoteViews in its later (response) form.
 */
public class PendingIntentVariantData extends ParcelResult {
    public final PendingIntent pendingIntent;

    public PendingIntentVariantData(int viewId, PendingIntent pendingIntent) {
        super(1, viewId);
        this.pendingIntent = pendingIntent;
    }
}
