package com.ss.ttvideoengine.setting;

import com.pandora.common.settings.TTVideoSettingManager;
import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds settings pushed by the common SDK in static fields; -1 means no value has been received
 * yet.
 */
public class EngineSettingModel {
    public static String KEY_HOST_SETLECT_SWITCH = "host_select"; //vod host 的选择开关
    public static String KEY_BUFFER_TIMEOUT = "buffer_timeout";
    public static String KEY_VOD_TOP_HOST = "byte_vod_host";
    public static String KEY_HTTP_RETRY_WHEN_FAIL = "http_retry_when_fail";
    public static String KEY_HTTP_DNS_FIRST = "http_dns_first";
    public static String KEY_ENABLE_EXPIRED = "enable_expire";

    public static int mBufferTimeOut = 30;
    public static int mEnableExpired = 1;
    public static JSONArray mVodTopHostArray;
    public static boolean mUseHostSelect;
    public static int mHttpRetryWhenFail = -1;
    public static int mMaxRetryTimeOut = -1;
    public static int mHttpDnsFirst = -1;

    private static EngineSettingModel mInstance;

    /**
     * Double-checked lazy init; the constructor registers the listener, so only the first call
     * subscribes.
     */
    public static EngineSettingModel getInstance() {
        if (mInstance == null) {
            synchronized (EngineSettingModel.class) {
                if (mInstance == null) {
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    private EngineSettingModel() {
        // Without the common SDK no listener is registered and every field keeps its default.
        if (InfoWrapper.isCommonSDKExist()) {
            TTVideoSettingManager.addListener(new com.pandora.common.settings.ISettingsListener() {
                @Override
                public void onUpdated(JSONObject jsonObject) {
                    TTVideoEngineLog.d("EngineSettingModel", jsonObject.toString());
                    onSettingUpdated(jsonObject);
                }
            });
        }
    }

    private void onSettingUpdated(JSONObject jsonObject) {
        // A null or empty update is ignored, so earlier values stay in force.
        if (null == jsonObject || jsonObject.length() <= 0) {
            return;
        }
        mBufferTimeOut = jsonObject.optInt(KEY_BUFFER_TIMEOUT, 30);
        mVodTopHostArray = jsonObject.optJSONArray(KEY_VOD_TOP_HOST);
        mUseHostSelect = jsonObject.optBoolean(KEY_HOST_SETLECT_SWITCH);
        JSONObject sub = jsonObject.optJSONObject(KEY_HTTP_RETRY_WHEN_FAIL);
        // If the retry object is absent, both retry values keep their previous values, but lines
        // 68 and 69 still push them to the network layer.
        if (sub != null) {
            mHttpRetryWhenFail = sub.optInt("is_open", -1);
            mMaxRetryTimeOut = sub.optInt("time_out_sec", -1);
        }
        mHttpDnsFirst = jsonObject.optInt(KEY_HTTP_DNS_FIRST, -1);
        mEnableExpired = jsonObject.optInt(KEY_ENABLE_EXPIRED, 1);
        TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
        TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
        // Only a value of exactly 1 turns HTTP DNS first on; the default -1 and any other value
        // turn it off.
        TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
    }

}
