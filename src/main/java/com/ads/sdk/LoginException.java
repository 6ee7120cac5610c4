package com.ads.sdk;

/**
 * Login failure with a message and, where known, the login type it concerns.
 */
public class LoginException extends Exception {
    public final int code;

    public LoginException(String detailMessage) {
        this(0, detailMessage);
    }

    public LoginException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
}
