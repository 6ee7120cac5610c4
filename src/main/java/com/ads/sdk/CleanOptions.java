package com.ads.sdk;

/**
 * The options that a cleaner is built from.
 */
public class CleanOptions {
}
