package com.ads.sdk;

/**
 * Marker interface.
 */
public interface AdMarker {}
