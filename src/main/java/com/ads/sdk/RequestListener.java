package com.ads.sdk;

/**
 * Marker subtype that every request API in this package takes.
 */
public interface RequestListener<T extends JsonParsable> extends BaseListener<T> {
}
