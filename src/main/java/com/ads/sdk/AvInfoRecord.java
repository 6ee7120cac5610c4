package com.ads.sdk;

/**
 * A stored scan verdict as AvInfoStore keeps it: the same columns as CacheItemEntity.
 */
public class AvInfoRecord extends CacheItemEntity {
}
