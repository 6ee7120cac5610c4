// Stand-in for the campaign ad SDK's default start-up handler (the SDK is not served): the SDK's own
// start-up work talks to the campaign server, which this build does not have (AdConfig points at
// this machine), so it only logs that the SDK was started.
package com.ads.sdk;

import android.content.Context;

public class DefaultHandler implements SdkManager.Handler {
    @Override
    public void start(Context context) {
        Logger.logDebug("AdSdk", "started");
    }
}
