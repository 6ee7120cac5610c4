package org.lorvaria.mediation.core.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base that bounds the result type of AdStateCallback: every loaded ad can be released.
 */
public abstract class AdResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Releases the loaded ad; each kind of result (native, splash, interstitial, reward) has one. */
    public abstract void destroy();
}
