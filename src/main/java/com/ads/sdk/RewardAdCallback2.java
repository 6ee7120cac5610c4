package com.ads.sdk;

import org.lorvaria.mediation.core.base.AdStateCallback;
import org.lorvaria.mediation.openapi.RewardAdItem;

/**
 * Binds AdStateCallback to RewardAdItem and declares no methods of its own.
 */
public interface RewardAdCallback2 extends AdStateCallback<RewardAdItem> {
}
