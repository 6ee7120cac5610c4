package com.ads.sdk;

import android.widget.FrameLayout;

/**
 * setParentView and setCurrentLayer must both be called before show or dismiss, or the getters
 * throw.
 */
public interface LayerView extends LayerLifecycle {
    void setCurrentLayer(com.github.easyguide.layer.a layer);

    void setParentView(FrameLayout frameLayout);

    void show();
}
