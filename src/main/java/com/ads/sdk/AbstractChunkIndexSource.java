package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base implementation whose chunk indexes default to null.
 */
public abstract class AbstractChunkIndexSource implements JsonPayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return null by default.
     */
    public int[] getChunkIndexes() {
        // Callers must handle null; subclasses override this to supply indexes.
        return null;
    }
}
