package com.ads.sdk;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class UroiStatsDispatcher {

    /**
     * Order matters: the runtime context must be set before UroiAppInfo.init reads it.
     */
    public static void setup(Context context, String aid) {
        SdkAid.selfAid = "" + aid;
        SdkRuntime.setContext(context);

        CustomParams.reset();
        // 初始化AppInfo
        UroiAppInfo.init();
    }

    /**
     * 发送事件
     */
    public static void sendEvent(UroiEvent event) {
        // Every event is reported under the single AppLog event name "statisticssdk_uroi_ad".
        AppLog.onEventV3("statisticssdk_uroi_ad", event.toJson());
    }

    /**
     * 数据追踪
     */
    public static void track(AdEvent adEvent) {
        sendEvent(UroiEvent.fromAdEvent(adEvent));
    }

}
