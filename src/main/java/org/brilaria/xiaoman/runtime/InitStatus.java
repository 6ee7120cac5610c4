package org.brilaria.xiaoman.runtime;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * NONE is the starting state; FAILURE is reset to NONE by CachedInitializer before retrying.
 */
public enum InitStatus {
    INITIALIZING,
    COMPLETE,
    FAILURE,
    NONE;

    public static ChangeQuickRedirect changeQuickRedirect;
}
