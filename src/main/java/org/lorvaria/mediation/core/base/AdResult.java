package org.lorvaria.mediation.core.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base that bounds the result type of AdStateCallback: every loaded ad can be released.
 */
public abstract class AdResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Releases the ad; each kind of result frees what it holds. */
    public abstract void destroy();
}
