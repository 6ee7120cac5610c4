package com.ads.sdk;

/**
 * Adds nothing to CleanTaskBase and serves as the type CleanerFactoryV2 returns.
 */
public interface CleanTaskV2 extends CleanTaskBase {

}
