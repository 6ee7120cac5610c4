package com.ads.sdk;

import android.content.Intent;

/**
 * The adapter Intent of a collection view of a RemoteViews (action tag 10).
 */
public class IntentData extends ParcelResult {
    public final Intent intent;

    public IntentData(int viewId, Intent intent) {
        super(10, viewId);
        this.intent = intent;
    }
}
