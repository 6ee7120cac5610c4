package com.ads.sdk;

/**
 * encrypt tells whether resp is encrypted text.
 */
public interface StringResponseParser<T> {
    T parse(boolean encrypt, String resp) throws AccountApiException;
}
