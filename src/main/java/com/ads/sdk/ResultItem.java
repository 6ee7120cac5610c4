package com.ads.sdk;

public interface ResultItem {

    /**
     * Selects the holder and layout in AntivirusResultHolderFactory. It must stay the same for a given item.
     */
    int getItemType();
}
