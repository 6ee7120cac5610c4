package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * Binds AdStateCallback to the engine's AdResult (its implementers take the loaded reward ad as an
 * AdResult and cast it) and declares no methods of its own.
 */
public interface RewardAdStateCallback extends AdStateCallback<AdResult> {
}
