package com.ads.sdk;

import android.content.Context;

/**
 * Ad loader of the result page's slot interstitial (scene 11); keeps the scene it was built with
 * and adds nothing else to BaseAdManager, like the other scene loaders.
 */
public class SlotAdLoader extends BaseAdManager {
    private final int scene;

    public SlotAdLoader(Context context, int scene) {
        super(context);
        this.scene = scene;
    }
}
