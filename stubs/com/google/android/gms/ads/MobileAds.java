// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry in reach serves: its entry point.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static String applicationId;

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
