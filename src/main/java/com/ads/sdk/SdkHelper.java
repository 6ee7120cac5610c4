package com.ads.sdk;

/**
 * The helper SdkHub holds; nothing in the tree calls it.
 */
public class SdkHelper {
}
