/*
 * Receives an upload's outcome: the result string on success, or the throwable on failure.
 */
package com.ads.sdk;

public interface UploadCallback {
    void onSuccess(String result);

    void onError(Throwable throwable);
}
