package com.ads.sdk;

/**
 * Optional relation value. BaseTask returns null by default.
 */
public interface RelationSpec {
    String getRelation();
}
