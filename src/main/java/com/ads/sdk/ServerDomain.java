package com.ads.sdk;

public enum  ServerDomain {

    TASK_DOMAIN("https://task-api.example"),

    SIGN_DOMAIN("https://sign-api.example");

    String url;

    ServerDomain(String url) {
        this.url = url;
    }

    /**
     * Returns the bare URL so it can be joined directly with a path.
     */
    @Override
    public final String toString() {
        return url;
    }
}
