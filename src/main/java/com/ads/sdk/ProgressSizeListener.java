package com.ads.sdk;

/**
 * Listener interface receiving two integer progress values.
 */
public interface ProgressSizeListener {
    /**
     * Both values are int, so sizes above Integer.MAX_VALUE bytes do not fit.
     */
    void onProgress(int percentage, int sizeInBytes);
}
