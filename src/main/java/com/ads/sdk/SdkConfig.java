package com.ads.sdk;

/**
 * The settings SdkHub.init hands to its SdkEngine; no setting is read anywhere in the tree.
 */
public class SdkConfig {
}
