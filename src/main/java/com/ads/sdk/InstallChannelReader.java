package com.ads.sdk;

import android.content.Context;

import org.ellalor.account.core.data.ShareDataStore;

public class InstallChannelReader {
    public static String getInstallChannel(Context context) {
        // Returns whatever the shared store holds for this key, possibly null.
        return ShareDataStore.getSetting(context, "rf_pa_iit_channel");
    }
}
