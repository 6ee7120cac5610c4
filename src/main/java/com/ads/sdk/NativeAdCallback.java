package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.NativeAdItem;

/**
 * Binds AdStateCallback to NativeAdItem and declares no methods of its own.
 */
public interface NativeAdCallback extends AdStateCallback<NativeAdItem> {
}
