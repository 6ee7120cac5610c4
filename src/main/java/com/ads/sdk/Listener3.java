package com.ads.sdk;

/**
 * Marker subtype that every request API in this package takes.
 */
public interface Listener3<T extends Result> extends BaseListener<T> {
}
