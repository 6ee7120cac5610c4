// Stand-in for ByteDance's AppLog analytics SDK (com.ss.android.tea), which no registry serves: collects the settings of a TeaConfig.
package com.ss.android.tea.common.applog;

import android.content.Context;

public class TeaConfigBuilder {
    private final Context context;
    private String appName;
    private String channel;
    private int aid;
    private UrlConfig urlConfig = UrlConfig.CHINA;

    private TeaConfigBuilder(Context context) {
        this.context = context;
    }

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder(context);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setUrlConfig(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
    }

    public TeaConfig createTeaConfig() {
        return new TeaConfig(context, appName, channel, aid, urlConfig);
    }
}
