package com.ads.sdk;

public interface ResultItem {

    /**
     * Selects the holder and layout in ViewHolderFactory4. It must stay the same for a given item.
     */
    int getItemType();
}
