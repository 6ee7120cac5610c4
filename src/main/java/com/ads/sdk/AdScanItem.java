package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scan list entry of kind 3 that carries an ad holder; the holder may stay null until set.
 */
public final class AdScanItem extends ScanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdHolder action;

    public final void setAction(AdHolder adHolder) {
        this.action = adHolder;
    }

    public final AdHolder getAction() {
        return this.action;
    }

    public AdScanItem() {
        super(3);
    }
}
