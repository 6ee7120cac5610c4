package com.ads.sdk;

/**
 * Login failure carrying only a message.
 */
public class LoginException extends Exception {
    public LoginException(String detailMessage) {
        super(detailMessage);
    }
}
