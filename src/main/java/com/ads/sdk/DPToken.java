package com.ads.sdk;

/** The content server's access token for this device: the token, its lifetime in seconds, the user. */
public class DPToken {
    private final String token;
    private final long expiresIn;
    private final String userId;
    private final int userType;

    public DPToken(String token, long expiresIn, String userId, int userType) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.userId = userId;
        this.userType = userType;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
