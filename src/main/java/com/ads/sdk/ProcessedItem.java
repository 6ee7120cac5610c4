package com.ads.sdk;

/**
 * An entry of the list that an ItemProcessor walks and edits in place.
 */
public interface ProcessedItem {
}
