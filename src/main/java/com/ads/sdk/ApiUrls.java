package com.ads.sdk;

import android.net.Uri;

/**
 * API URL常量配置
 */
public class ApiUrls {

    // ===== 封装的API获取方法 =====
    
    public static String getStreamUrl() {
        return getBaseHost() + "/data/stream/v3/";
    }

    public static String getArticleInfoUrl() {
        return getBaseHost() + "/data/stream/article/info/v4/";
    }

    public static String getItemActionUrl() {
        return getBaseHost() + "/data/stream/item_action/v1/";
    }

    public static String getRegisterUrl() {
        return getBaseHost() + "/access_token/register/wap/v4/";
    }

    public static String getVideoModelUrl() {
        return getBaseHost() + "/data/video/model/v1/";
    }

    public static String getFeedbackUrl() {
        return getBaseHost() + "/feedback/report/commit";
    }

    public static String getConfigUrl() {
        return getBaseHost() + "/config/stream/v1";
    }

    public static String getRelatedUrl() {
        // The two %s placeholders must be filled by the caller with String.format before use.
        return getBaseHost() + "/data/stream/related/v1/%s/%s/";
    }

    public static String appendStartTime(String url) {
        Uri uri = Uri.parse(url);
        // A startTime already in the URL is kept; otherwise the current time in milliseconds is
        // appended, so the call can run more than once on one URL.
        if (!uri.toString().contains("startTime=")) {
            uri = uri.buildUpon()
                    .appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis()))
                    .build();
        }
        return uri.toString();
    }

    public static String getCommentUrlFormat() {
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

    // ===== 基础URL构建方法 =====
    
    private static String getBaseHost() {
        return "https://mercury-sdk.snssdk.com";
    }
}
