package com.ads.sdk;

public interface PermissionCallback {
    void onAllowed();
    /**
     * onDenied receives a string naming the permissions that were not granted.
     */
    void onDenied(String missing);
}
