package com.ads.sdk;

/**
 * Per-app storage figures. totalSize is -1 when no stats were available.
 */
public class AppCacheInfo {
    public String packageName;
    public CharSequence label;
    public long totalSize;
    public long cacheSize;
    public long firstInstallTime;
    public boolean selected;
    public org.lorvaria.mediation.openapi.MediationNativeAd adIcon;
    public long externalSize;
}
