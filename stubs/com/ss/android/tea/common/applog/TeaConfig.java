// Stand-in for ByteDance's AppLog analytics SDK (com.ss.android.tea), which no registry serves: the settings TeaAgent is started with.
package com.ss.android.tea.common.applog;

import android.content.Context;

public class TeaConfig {
    final Context context;
    final String appName;
    final String channel;
    final int aid;
    final UrlConfig urlConfig;

    TeaConfig(Context context, String appName, String channel, int aid, UrlConfig urlConfig) {
        this.context = context;
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
        this.urlConfig = urlConfig;
    }
}
