package com.ads.sdk;

import android.content.Context;

/**
 * Interstitial ad manager of scene 11, like its sibling managers: the base manager's context plus
 * the scene it was built for.
 */
public class SlotAdLoader extends BaseAdManager {
    private final int scene;

    public SlotAdLoader(Context context, int scene) {
        super(context);
        this.scene = scene;
    }
}
