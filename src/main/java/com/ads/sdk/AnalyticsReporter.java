package com.ads.sdk;

import android.os.Bundle;

import org.zenlatec.analytics.AnalyticsFactory;
import org.zenlatec.analytics.FeatureSwitch;
import org.zenlatec.analytics.InstallIntervalConfig;

/**
 * 分析报告器 - 提供全局事件追踪接口
 */
public class AnalyticsReporter {
    private static EventTracker analyticsInstance;

    /**
     * 获取或初始化分析实例
     */
    public static EventTracker getAnalytics() {
        // Created lazily on first use under the class lock, so every caller shares one tracker.
        if (analyticsInstance == null) {
            synchronized (AnalyticsReporter.class) {
                if (analyticsInstance == null) {
                    // 创建事件追踪器
                    analyticsInstance = AnalyticsFactory.create("xAlex");
                }
            }
        }
        return analyticsInstance;
    }

    /**
     * 上报错误事件
     * @param errorCode 错误代码
     * @param extras 额外数据
     */
    public static void reportError(int errorCode, Bundle extras) {
        // Logging requires both the debug flag to be exactly 1 and the sampling gate to pass;
        // otherwise the error is dropped.
        if (FeatureSwitch.getLong(InstallIntervalConfig.ENABLE_DEBUG_LOGGER) != 1L
                || !SamplingGate.checkRateTen(AppContext.getAppContext())) {
            // 采样拒绝
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        // This writes into the caller's Bundle when one is passed in.
        extras.putInt("error_code_l", errorCode);
        getAnalytics().logger().defaultSession().logEvent(67253109, extras);
    }

    /**
     * 上报错误代码（无额外数据）
     * @param errorCode 错误代码
     */
    public static void reportErrorCode(int errorCode) {
        if (FeatureSwitch.getLong(InstallIntervalConfig.ENABLE_DEBUG_LOGGER) != 1L
                || !SamplingGate.checkRateTen(AppContext.getAppContext())) {
            // 采样拒绝
            return;
        }
        Bundle params = new Bundle();
        params.putInt("error_code_l", errorCode);
        getAnalytics().logger().defaultSession().logEvent(67253109, params);
    }

    /**
     * 上报检查结果
     */
    public static void reportCheckResult(String eventId, String attrKey, String errorType, String errorInfo, String checkType) {
        // Gated only by sampling policy B, not by the debug flag.
        if (!SamplingGate.checkPolicyB(AppContext.getAppContext())) {
            // 采样拒绝
            return;
        }
        Bundle params = new Bundle();
        params.putString("event_id_s", eventId);
        params.putString("attr_key_s", attrKey);
        params.putString("error_type_s", errorType);
        params.putString("error_info_s", errorInfo);
        params.putString("check_type_s", checkType);
        getAnalytics().logger().defaultSession().logEvent(67276405, params);
    }

    /**
     * 上报 HTTP 请求指标（性能监控）
     */
    public static void reportHttpRequest(String id, String url, int networkType, int reqCount,
                                          long dnsTime, long connectingTime, long connectedTime, long totalTime,
                                          String resultCode, String failMsg, long reqHeaderTime, long reqBodyTime,
                                          long reqBodySize, long resHeaderTime, long resBodyTime, long resBodySize,
                                          String httpCode, String headerParam, String finalUrl) {
        // Each request is gated separately, so sampled-out requests leave no record.
        if (!SamplingGate.checkRateOne(AppContext.getAppContext())) {
            // 采样拒绝
            return;
        }
        Bundle params = new Bundle();
        params.putString("id_s", id);
        params.putString("url_s", url);
        params.putInt("network_type_l", networkType);
        params.putInt("req_count_l", reqCount);
        params.putLong("dns_time_l", dnsTime);
        params.putLong("connecting_time_l", connectingTime);
        params.putLong("connected_time_l", connectedTime);
        params.putLong("total_time_l", totalTime);
        params.putString("result_code_s", resultCode);
        params.putString("fail_msg_s", failMsg);
        params.putLong("req_header_time_l", reqHeaderTime);
        params.putLong("req_body_time_l", reqBodyTime);
        params.putLong("req_body_size_l", reqBodySize);
        params.putLong("res_header_time_l", resHeaderTime);
        params.putLong("res_body_time_l", resBodyTime);
        params.putLong("res_body_size_l", resBodySize);
        params.putString("http_code_s", httpCode);
        params.putString("header_param_s", headerParam);
        params.putString("final_url_s", finalUrl);

        getAnalytics().logger().defaultSession().logEvent(84017781, params);
    }
}
