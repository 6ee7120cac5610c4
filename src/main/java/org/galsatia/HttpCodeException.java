package org.galsatia;

/**
 * Failure of a call whose response came back with an HTTP error code (400 or above).
 */
public class HttpCodeException extends Exception {

    public HttpCodeException(String message) {
        super(message);
    }
}
