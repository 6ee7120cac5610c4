package com.ads.sdk;

import android.content.Context;

import com.bx.adsdk.bean.BatchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告请求构建类
 */
public class AdRequestBuilder {

    /**
     * 构建广告请求链接
     *
     * @param context   应用的上下文
     * @param placeId   坑位id
     * @param extData   额外参数
     * @param adSources 广告源列表
     * @return 请求链接的查询参数
     */
    public static String buildQueryString(Context context, String placeId, String extData, String adSources) {
        long timeStamp = System.currentTimeMillis();

        String appKey = CampaignConfig.getAppKey();
        String secretKey = CampaignConfig.getSecretKey();
        String consumerId = CampaignConfig.getUserId();
        String deviceId = AdUtils.getDeviceId(context);
        // 生成签名
        String sign = SignBuilder.buildSign(secretKey, appKey, timeStamp, consumerId);
        // Values are concatenated without URL encoding, so any of them containing '&', '=' or
        // spaces would split or corrupt the query. timestamp and rt are read at different moments
        // and may differ by a few milliseconds; only timestamp is covered by the signature.
        String query = "?" + "appKey=" + appKey + "&timestamp=" + timeStamp + "&consumerId=" + consumerId
                + "&sign=" + sign + "&deviceId=" + deviceId
                + "&sdkVersion=" + "1.4.2.4" + "&rt=" + System.currentTimeMillis()
                + "&placeId=" + placeId + "&appVersion=" + PackageUtils.getVersionName(context) + "&extData=" + extData
                + "&adSources=" + adSources + "&screenWidth=" + AdUtils.getScreenWidth(context) + "&screenHeight=" + AdUtils.getScreenHeight(context)
                + "&carrier=" + AdUtils.getCarrier(context);
        return query;
    }

    /**
     * 转换参数
     *
     * @param batchList 批量上报的数据
     * @return 转换后的列表
     */
    public static ArrayList<HashMap> toHashMapList(ArrayList<BatchBean> batchList) {
        ArrayList<HashMap> transList = new ArrayList<HashMap>(); // 转换格式后的参数封装
        Gson gson = new Gson();
        // A null batchList throws here; an empty list yields an empty result list.
        for (int i = 0; i < batchList.size(); i++) {
            // Each bean is round-tripped through JSON into a HashMap, so field names become keys
            // and Gson turns every numeric field into a Double, e.g. 3 becomes 3.0.
            HashMap hm = gson.fromJson(gson.toJson(batchList.get(i)), HashMap.class);
            transList.add(hm);
        }
        return transList;
    }

    /**
     * 上报日志参数封装
     *
     * @param context             应用的上下文
     * @param appKey              应用的身份标识
     * @param consumerId          媒体应用的用户身份标识
     * @param logType             上报日志的类型
     * @param placeId             广告坑位id
     * @param placeMaterialId     计划中对应坑位的素材id
     * @param defaultPlaceMatetal 素材id
     * @return 上报参数
     */
    public static Map<String, Object> buildLogParams(Context context, String appKey, String consumerId, int logType, String placeId, String placeMaterialId, String defaultPlaceMatetal) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", appKey);
        // The IP comes from whatever was last stored under "IP" in PrefsStore, not from a fresh
        // lookup.
        params.put("ip", PrefsStore.getStringFrom(context, "IP"));
        params.put("ua", AdUtils.getUserAgent(context));
        params.put("deviceId", AdUtils.getDeviceId(context));
        params.put("consumerId", consumerId);
        params.put("osType", "android");
        // logType is sent as a string, e.g. 2 becomes "2".
        params.put("logType", logType + "");
        params.put("placeId", placeId);
        params.put("placeMaterialId", placeMaterialId);
        params.put("materialId", defaultPlaceMatetal);
        return params;
    }

    /**
     * 批量上报日志参数封装
     *
     * @param context   应用的上下文
     * @param appKey    应用的身份标识
     * @param consumerId    媒体应用的用户身份标识
     * @param batchList 批量上报的数据
     * @return 上报参数
     */
    public static Map<String, Object> buildBatchParams(Context context, String appKey, String consumerId, ArrayList<BatchBean> batchList) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", appKey);
        params.put("ip", PrefsStore.getStringFrom(context, "IP"));
        params.put("ua", AdUtils.getUserAgent(context));
        params.put("deviceId", AdUtils.getDeviceId(context));
        params.put("consumerId", consumerId);
        params.put("osType", "android");
        // The batch entries go out as a list of plain maps under placeMaterials rather than as
        // bean objects.
        params.put("placeMaterials", toHashMapList(batchList));
        return params;
    }

    /**
     * 构建请求接口参数
     * @param consumerId    媒体应用的用户身份标识
     * @param placeId   广告坑位id
     * @return 请求参数
     */
    public static Map<String, Object> buildRequestParams(String consumerId, String placeId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appKey", CampaignConfig.getAppKey());
        params.put("consumerId", consumerId);
        params.put("requestType", "1");
        params.put("placeId", placeId);
        // rt is a Long here, unlike the string parameters around it.
        params.put("rt", System.currentTimeMillis());
        return params;
    }
}
