package com.ads.sdk;

/**
 * The store SdkHub holds; nothing in the tree reads or writes it.
 */
public class SdkStore {
}
