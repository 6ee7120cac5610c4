package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Abstract holder for a static redirect slot; it declares no methods.
 */
public abstract class RedirectBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
