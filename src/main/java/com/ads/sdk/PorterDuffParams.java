package com.ads.sdk;

import android.graphics.PorterDuff;

/**
 * The drawable parameters (tint, filter mode) set on a view of a RemoteViews.
 */
public class PorterDuffParams extends ParcelResult {
    public final boolean targetBackground;
    public final int alpha;
    public final int colorFilter;
    public final PorterDuff.Mode mode;

    public PorterDuffParams(int viewId, boolean targetBackground, int alpha, int colorFilter, PorterDuff.Mode mode) {
        super(3, viewId);
        this.targetBackground = targetBackground;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.mode = mode;
    }
}
