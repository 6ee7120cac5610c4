package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

/**
 * 下载配置类
 */
public class DownloadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long maxConnections = 512000L;
    public static long minChunkSize = 50L;
    /**
     * 5242880 is 5 × 1024 × 1024; maxFileSize is 30 × 1024 × 1024 and maxCacheSize 10 × 1024 ×
     * 1024.
     */
    public static long chunkSize = 5242880L;

    public static long maxFileSize = 31457280L;

    public static long maxCacheSize = 10485760L;

    /**
     * 默认的 user-agent 配置
     */
    public static volatile String userAgent = "";

    /**
     * 默认的 referer 配置
     */
    public static volatile String referer = "";
    public static volatile String host = "";
    /**
     * The reference is final but the object stays mutable and unsynchronized; any put changes it
     * for every reader.
     */
    public static final JSONObject extras = new JSONObject();

    /**
     * 设置默认的 user-agent 配置, 空值被忽略
     */
    public static void setUserAgent(String userAgent) {
        if (PatchProxy.proxy(new Object[]{userAgent}, null, changeQuickRedirect, true, 22919, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(userAgent)) {
            return;
        }
        DownloadConfig.userAgent = userAgent;
    }
}
