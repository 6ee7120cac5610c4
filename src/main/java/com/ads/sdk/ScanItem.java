package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of every adapter row. type selects the view holder in ScanAdapter.
 */
public class ScanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;

    public final int getType() {
        return this.type;
    }

    /**
     * Always false here, and subclasses may override it.
     */
    public <T> boolean matches(T data) {
        return false;
    }

    public ScanItem(int type) {
        this.type = type;
    }
}
