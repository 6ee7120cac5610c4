package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.MediationNativeAd;

/**
 * Binds AdStateCallback to MediationNativeAd and declares no methods of its own.
 */
public interface NativeAdListener extends AdStateCallback<MediationNativeAd> {
}
