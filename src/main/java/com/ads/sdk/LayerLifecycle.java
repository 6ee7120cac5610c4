package com.ads.sdk;

/**
 * dismiss() in the controller may also hand over to the next layer.
 */
public interface LayerLifecycle {
    void dismiss();
}
