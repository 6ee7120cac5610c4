package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.InterstitialAdItem;

/**
 * Binds AdStateCallback to InterstitialAdItem and declares no methods of its own.
 */
public interface InterstitialAdCallback extends AdStateCallback<InterstitialAdItem> {
}
