package com.galmera.cnlibs.ads;

/**
 * Reports whether an ad was shown or why the attempt failed.
 */
public interface AdResultListener {
    void onAdResult(AdDisplay ad, boolean shown);

    void onError(String reason);
}
