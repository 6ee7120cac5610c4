package com.ads.sdk;

import android.content.Context;

/**
 * The engine SdkHub.init builds from the context and settings; nothing in the tree calls it.
 */
public class SdkEngine {
    private final Context context;
    private final SdkConfig config;

    public SdkEngine(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
    }
}
