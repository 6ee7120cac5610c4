package com.ads.sdk;

public class ApiException extends Exception {
    int code;

    public ApiException(int errorCode, String message) {
        super(message);
        // Default -1, replaced by the given code straight after.
        this.code = -1;
        this.code = errorCode;
    }
}
