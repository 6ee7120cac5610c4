package com.ads.sdk;

/**
 * The junk found by the last scan, handed to the home page to refresh its size (null: read it
 * again from the scan state).
 */
public class RubbishInfo {
}
