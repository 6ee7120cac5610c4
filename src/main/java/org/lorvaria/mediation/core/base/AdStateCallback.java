package org.lorvaria.mediation.core.base;

import com.ads.sdk.AdError2;
import com.ads.sdk.AdSource;

/**
 * Receives state changes for a result and the load outcome for each AdSource.
 */
public interface AdStateCallback<T extends AdResult> {
    void notifyState(T t, boolean b);

    void succeed(AdSource adSource);
    void fail(AdError2 adError2, AdSource adSource);
}
