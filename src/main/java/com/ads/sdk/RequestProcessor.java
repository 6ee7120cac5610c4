package com.ads.sdk;

/**
 * A null return from processRequest keeps the original request.
 */
public interface RequestProcessor<E, T> {

    T processResponse(T response) throws Exception;
    E processRequest(E request) throws Exception ;
}
