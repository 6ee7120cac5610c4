package com.ads.sdk;

/**
 * encrypt tells whether resp is encrypted text.
 */
public interface ResponseParser2<T> {
    T parse(boolean encrypt, String resp) throws AccountApiException;
}
