package com.ads.sdk;

/**
 * The compound drawables (relative flag, then the four drawable ids in parcel order) set on a
 * TextView of a RemoteViews.
 */
public class ShapeParams extends ParcelResult {
    public final boolean relative;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public ShapeParams(int viewId, boolean relative, int first, int second, int third, int fourth) {
        super(11, viewId);
        this.relative = relative;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
