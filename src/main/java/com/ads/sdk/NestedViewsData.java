package com.ads.sdk;

import android.widget.RemoteViews;

/**
 * A child RemoteViews added to a view group of a RemoteViews.
 */
public class NestedViewsData extends ParcelResult {
    public final RemoteViews remoteViews;

    public NestedViewsData(int viewId, RemoteViews remoteViews) {
        super(4, viewId);
        this.remoteViews = remoteViews;
    }
}
