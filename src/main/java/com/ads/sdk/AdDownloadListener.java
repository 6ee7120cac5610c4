package com.ads.sdk;

/**
 * Four ad event callbacks, each given one String argument.
 */
public interface AdDownloadListener {
    void onClick(String pkgName);

    void onClose(String pkgName);

    void onError(String pkgName);

    void onShow(String pkgName);
}
