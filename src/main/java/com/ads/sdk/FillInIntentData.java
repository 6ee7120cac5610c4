package com.ads.sdk;

import android.content.Intent;

/**
 * A click fill-in Intent set on a view of a RemoteViews (action tag 9).
 */
public class FillInIntentData extends ParcelResult {
    public final Intent fillInIntent;

    public FillInIntentData(int viewId, Intent fillInIntent) {
        super(9, viewId);
        this.fillInIntent = fillInIntent;
    }
}
