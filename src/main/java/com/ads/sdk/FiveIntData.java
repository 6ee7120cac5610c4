package com.ads.sdk;

/**
 * The padding set on a view of a RemoteViews: left, top, right, bottom (action tag 14).
 */
public class FiveIntData extends ParcelResult {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public FiveIntData(int viewId, int left, int top, int right, int bottom) {
        super(14, viewId);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
