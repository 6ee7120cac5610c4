package com.ads.sdk;

/**
 * Four ad event callbacks, each given one String argument.
 */
public interface AdDownloadListener {
    void onClick(String str);

    void onClose(String str);

    void onError(String str);

    void onShow(String str);
}
