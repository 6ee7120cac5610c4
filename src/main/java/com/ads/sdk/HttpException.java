package com.ads.sdk;

/**
 * errorCode holds the HTTP status for non-2xx responses; errorMessage may be null.
 */
public class HttpException extends Exception {
    public int errorCode;
    public String errorMessage;

    public HttpException(int errorCode) {
        this(errorCode, null);
    }

    public HttpException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

}
