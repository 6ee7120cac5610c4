package com.ads.sdk;

/**
 * A row of the `virus` table (VirusDaoImpl): the same columns as CacheItemEntity.
 */
public class AvInfoEntity extends CacheItemEntity {
}
