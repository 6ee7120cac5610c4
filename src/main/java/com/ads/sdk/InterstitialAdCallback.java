package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.core.base.AdStateCallback;

/**
 * Binds AdStateCallback to any loaded ad result (interstitial or splash) and declares no methods
 * of its own.
 */
public interface InterstitialAdCallback extends AdStateCallback<AdResult> {
}
