package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the static patch hook field and has no behaviour of its own.
 */
public abstract class BasePatchable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BasePatchable() {
    }
}
