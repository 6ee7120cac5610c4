package com.ads.sdk;

/**
 * One row of a sticky or typed list; the adapters pick the holder by its item type.
 */
public interface RecyclerItem {
    int getItemType();
}
