package com.ads.sdk;

import android.content.Context;

public interface AdRequester2 {
    /**
     * Returns nothing, so the outcome of the request must arrive some other way.
     */
    void requestAd(Context context, AdResponse adResponse, AdStrategy config, AdMeta adRequest, String extra, int type);
}
