package com.ads.sdk;

import android.content.Context;

public interface AdLoader {
    /**
     * Loads an ad; the second variant also takes a click key and callback URL.
     */
    void loadAd(Context ctx, AdResponse slot, AdStrategy config, AdMeta remote);

    void loadAdWithKeys(Context ctx, AdResponse slot, AdStrategy config, AdMeta remote, String clickKey2, String callbackUrl);

}
