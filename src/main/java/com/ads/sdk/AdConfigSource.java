package com.ads.sdk;

/**
 * Source of per-slot ad limits and switches.
 */
public interface AdConfigSource {
    int getMinCount();

    int getMaxCount();

    long getIntervalMs();

    boolean isRequired();

    MediationAdSize getAdInfo();

    boolean isEnabled();

    boolean isShowAllowed();
}
