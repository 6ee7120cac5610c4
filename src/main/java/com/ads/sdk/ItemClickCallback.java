package com.ads.sdk;

/**
 * ZipListAdapter calls this only with a folder's Map, never with a ZipEntry.
 */
public interface ItemClickCallback {
    void onItemClick(Object obj);
}
