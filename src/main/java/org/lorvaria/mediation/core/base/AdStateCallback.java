package org.lorvaria.mediation.core.base;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;

/**
 * Receives state changes for a result and the load outcome for each AdSource.
 */
public interface AdStateCallback<T extends AdResult> {
    void notifyState(T t, boolean b);

    void succeed(AdSource adSource);
    void fail(MediationAdError adError2, AdSource adSource);
}
