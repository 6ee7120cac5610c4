package com.ads.sdk;

import android.widget.RemoteViews;

import java.util.List;

/**
 * The list of item RemoteViews that a collection view of a RemoteViews shows.
 */
public class RemoteViewsListData extends ParcelResult {
    public final int size;
    public final int viewTypeCount;
    public final List<RemoteViews> list;

    public RemoteViewsListData(int viewId, int size, int viewTypeCount, List<RemoteViews> list) {
        super(15, viewId);
        this.size = size;
        this.viewTypeCount = viewTypeCount;
        this.list = list;
    }
}
