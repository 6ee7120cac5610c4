package com.ads.sdk;

/**
 * Empty class with no members.
 */
public class PlaceholderTwo {
}
