package com.ads.sdk;

import android.content.Context;

public class ChannelProvider {
    /**
     * Synchronized so concurrent callers do not read the channel storage at the same time.
     */
    public synchronized static String getAppChannel(Context context) {
        return ChannelUtils.readApkChannel(context);
    }

}
