package com.ads.sdk;

/**
 * Card carrying one status object next to its fixed constant 61.
 */
public class SmartCleanData extends CardItem {

    public CacheCleaner.ScanSummary statusInfo;

    @Override
    public int getCount() {
        return 61;
    }
}
