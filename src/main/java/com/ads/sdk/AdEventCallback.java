package com.ads.sdk;

/**
 * Callback that receives four strings in one call.
 */
public interface AdEventCallback {
    void onResult(String str, String str2, String str3, String str4);
}
