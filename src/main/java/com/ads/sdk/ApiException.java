package com.ads.sdk;

public class ApiException extends Exception {
    int code;

    public ApiException(int i, String str) {
        super(str);
        // Default -1, replaced by the given code straight after.
        this.code = -1;
        this.code = i;
    }
}
