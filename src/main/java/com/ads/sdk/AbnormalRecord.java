package com.ads.sdk;

/**
 * A row of the `abnormal` table (AbnormalDaoImpl): the same columns as CacheItemEntity.
 */
public class AbnormalRecord extends CacheItemEntity {
}
