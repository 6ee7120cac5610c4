package com.ads.sdk;

/**
 * Empty marker type with no members.
 */
public interface CardMarker {
}
