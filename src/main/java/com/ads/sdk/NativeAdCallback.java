package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * Binds AdStateCallback to the engine's AdResult (its implementers take the loaded ad as an
 * AdResult and cast it) and declares no methods of its own.
 */
public interface NativeAdCallback extends AdStateCallback<AdResult> {
}
