package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base for listeners that are never cancelled and need no completion step. Subclasses supply only
 * onResult and onError.
 */
public abstract class NonCancellableListener<T extends JsonParsable> implements RequestListener<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onComplete() {
    }
}
