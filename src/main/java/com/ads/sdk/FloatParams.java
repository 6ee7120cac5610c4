package com.ads.sdk;

/**
 * A text size set on a view of a RemoteViews: its unit and value (action tag 13).
 */
public class FloatParams extends ParcelResult {
    public final int unit;
    public final float size;

    public FloatParams(int viewId, int unit, float size) {
        super(13, viewId);
        this.unit = unit;
        this.size = size;
    }
}
