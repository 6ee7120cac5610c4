package com.ads.sdk;

/**
 * Takes a patch file path and returns a status code.
 */
public interface PatchReceiver {
    int onPatchReceived(String path);
}
