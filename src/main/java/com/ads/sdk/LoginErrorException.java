package com.ads.sdk;

/**
 * Login failure carrying a numeric error code beside the message.
 */
public class LoginErrorException extends Exception {
    int errorCode;

    public LoginErrorException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
}
