package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.galmera.locker.sdk.LockerConfig;

/**
 * Starts the Baidu content SDK behind the locker's news feed (BaiduCpuView) with the feed's app
 * id; without a configured feed id it starts nothing.
 */
public class FeedSdkInitializer {

    public static void initFeedSdk(Context context) {
        String appsid = LockerConfig.getFeedId(context);
        if (TextUtils.isEmpty(appsid)) {
            return;
        }
        new BDAdConfig.Builder().setAppsid(appsid).build(context).init();
    }
}
