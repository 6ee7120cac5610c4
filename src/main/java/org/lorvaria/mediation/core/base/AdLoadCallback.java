package org.lorvaria.mediation.core.base;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;

/**
 * Load callback typed by ad. Only failure is reported, with its source and a preload flag.
 */
public interface AdLoadCallback<Ad extends BaseAd>  {

    void fail(MediationAdError adError2, AdSource adSource, boolean isPreload);
}
