package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.NativeAd2;

/**
 * Binds AdStateCallback to NativeAd2 and declares no methods of its own.
 */
public interface NativeAdListener extends AdStateCallback<NativeAd2> {
}
