package com.ss.ttvideoengine.log;

import android.content.Context;

import com.ss.android.tea.common.applog.TeaAgent;
import com.ss.android.tea.common.applog.TeaConfigBuilder;
import com.ss.android.tea.common.applog.UrlConfig;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONObject;

/**
 * Adapts the TeaAgent AppLog SDK to IVideoEventUploader. Setters fill one TeaConfigBuilder, so
 * call them before init().
 */
public class AppLogTOB implements IVideoEventUploader {
    private static final String TAG = "AppLogTOB";
    public static final String URLCONFIG_SIG_ALI = "SIG_ALI";
    public static final String URLCONFIG_AMERICA = "AMERICA";
    public static final String URLCONFIG_CHINA = "CHINA";
    private TeaConfigBuilder mTeaConfigBuilder;
    private Context mContext;
    private int mAppID = 0;

    public static AppLogTOB create(Context context) {
        return new AppLogTOB(context);
    }

    public AppLogTOB(Context context) {
        mContext = context;
        mTeaConfigBuilder = TeaConfigBuilder.create(context);
    }

    public AppLogTOB setAppName(String appName) {
        mTeaConfigBuilder.setAppName(appName);
        return this;
    }

    public AppLogTOB setChannel(String channel) {
        mTeaConfigBuilder.setChannel(channel);
        return this;
    }

    /**
     * The id is kept locally as well, so getAppID() can return it without asking the SDK. It stays
     * 0 until set.
     */
    public AppLogTOB setAid(int aid) {
        mTeaConfigBuilder.setAid(aid);
        mAppID = aid;
        return this;
    }

    /**
     * Unknown names fall back to CHINA. A null config throws NullPointerException, because equals
     * is called on it.
     */
    public AppLogTOB setUrlConfig(String config) {
        if (config.equals(URLCONFIG_CHINA)) {
            mTeaConfigBuilder.setUrlConfig(UrlConfig.CHINA);
        } else if (config.equals(URLCONFIG_AMERICA)) {
            mTeaConfigBuilder.setUrlConfig(UrlConfig.AMERICA);
        } else if (config.equals(URLCONFIG_SIG_ALI)) {
            mTeaConfigBuilder.setUrlConfig(UrlConfig.SIG_ALI);
        } else {
            mTeaConfigBuilder.setUrlConfig(UrlConfig.CHINA);
        }
        return this;
    }

    /**
     * Builds the config from the current builder state. Setter calls made after this do not reach
     * TeaAgent.
     */
    public AppLogTOB init() {
        TTVideoEngineLog.d(TAG, "init");
        TeaAgent.init(mTeaConfigBuilder.createTeaConfig());
        return this;
    }

    @Override
    public void onResume() {
        TeaAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        TeaAgent.onPause(mContext);
    }

    @Override
    public void onUplaod(String event, JSONObject jsonObject) {
        // Any Throwable from the SDK is logged and swallowed, so a failed upload never reaches the
        // caller.
        try
        {
            TTVideoEngineLog.d(TAG,"recordMiscLog");
            TeaAgent.recordMiscLog(mContext, event, jsonObject);
        }
        catch (Throwable e)
        {
            TTVideoEngineLog.d("TEA", e.toString());
        }
    }

    @Override
    public String getDeviceID() {
        return TeaAgent.getServerDeviceId();
    }

    public int getAppID() {
        return mAppID;
    }

    // Checks whether the AppLog SDK is present on the classpath.
    public static boolean isAppLogExist() {
        try {
            // Throwable is caught because a missing class raises ClassNotFoundException, or an
            // Error while linking. Either way the result is false.
            Class.forName("com.ss.android.tea.common.applog.TeaAgent");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
