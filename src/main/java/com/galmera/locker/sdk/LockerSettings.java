package com.galmera.locker.sdk;

import android.content.Context;

import com.ads.sdk.PerformanceCardFactory;
import com.ads.sdk.AppListSourceHolder;
import com.ads.sdk.AppListSource;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.AppContext;
import com.galmera.cnlibs.ads.AdEvent;

import java.util.ArrayList;

public class LockerSettings {

    public static volatile int state = 0;
    public static volatile boolean ready = false;
    public static String tag;
    public static PerformanceCardFactory adConfig;
    public static AdEvent.AdEventBuilder adManager;

    public static void setBatteryLockerEnabled(Context context, boolean isBatteryEnable) {
        PrefsUtils.putBoolean(context, spLocker, "sp_key_battery_locker_enable", isBatteryEnable);
        LockScreenManager.getInstance(context).onBootCompleted(context);
    }

    public static DataSource dataProvider;
    public static ReportCallback secondaryProvider;

    public static void setAdConfig(PerformanceCardFactory defaultConfig) {
        adConfig = defaultConfig;
    }

    public static void setDataProvider(final DataSource provider) {
        dataProvider = provider;
        if (dataProvider != null) {
            AppListSourceHolder.setSource(new AppListSource() {
                @Override
                public ArrayList<String> getAppList() {
                    return provider.getAppList();
                }

                @Override
                public ArrayList<String> getRubbishList() {
                    return provider.getRubbishList();
                }
            });
        }
    }

    public static void setTag(String paramString) {
        tag = paramString;
    }

    public static void setState(int i) {
        state = i;
    }

    public static void setReady(boolean paramBoolean) {
        ready = paramBoolean;
    }


    private static final String spLocker = "mod_charg";
    private static final String keyLockerLastModifyTime = "key_locker_last_modify_switch";
    // 广告
    private static final String keyAdEnable = "key_locker_ad_enable";
    private static final String keyAdLastModifyTime = "key_locker_ad_last_modify_switch";
    // 用户是否手动开启了锁屏服务
    private static final String keyUserLockerEnable = "key_user_locker_switch";
    // 新闻
    private static final String keyNewsEnable = "key_locker_news_enable";
    private static final String keyNewsLastModifyTime = "key_locker_news_last_modify_switch";

    public static void setUserLockerEnabled(Context context, boolean isUserLockerEnabled) {
        setLastModifyTime(context, isUserLockerEnabled ? 0l: System.currentTimeMillis());
        PrefsUtils.putBoolean(context, spLocker, keyUserLockerEnable, isUserLockerEnabled);
        LockScreenManager.getInstance(context).onBootCompleted(context);
    }

    public static boolean isUserLockerEnabledSaved(Context context) {
        return PrefsUtils.getBoolean(context, spLocker, keyUserLockerEnable, true);
    }

    public static boolean isUserLockerEnabled(Context context) {
        boolean enabled  = LockerConfig.isCgEnabled();
        boolean isUserLockerEnabledSaved = isUserLockerEnabledSaved(context);
        if (!isUserLockerEnabledSaved) {
            return false;
        } else {
            return PrefsUtils.getBoolean(context, spLocker, keyUserLockerEnable, enabled);
        }
    }

    public static void setLastModifyTime(Context context, long time) {
        PrefsUtils.putLong(AppContext.getAppContext(), spLocker, keyLockerLastModifyTime, time);
    }

    public static long getLastModifyTime(Context context) {
        return PrefsUtils.getLong(context, spLocker, keyLockerLastModifyTime, 0l);
    }


    // 广告是否开启
    public static boolean isAdEnabled(Context context) {
        return PrefsUtils.getBoolean(context, spLocker, keyAdEnable, true);
    }

    public static void setAdEnabled(Context context, boolean enabled) {
        setAdLastModifyTime(context, enabled ? 0l : System.currentTimeMillis());
        PrefsUtils.putBoolean(context, spLocker, keyAdEnable, enabled);
    }

    // 新闻是否开启
    public static boolean isNewsEnabled(Context context) {
        return PrefsUtils.getBoolean(context, spLocker, keyNewsEnable, true);
    }

    public static void setNewsEnabled(Context context, boolean enabled) {
        setNewsLastModifyTime(context, enabled ? 0L : System.currentTimeMillis());
        PrefsUtils.putBoolean(context, spLocker, keyNewsEnable, enabled);
    }

    public static long getAdLastModifyTime(Context context) {
        return PrefsUtils.getLong(context, spLocker, keyAdLastModifyTime, 0l);
    }

    public static void setAdLastModifyTime(Context context, long time) {
        PrefsUtils.putLong(context, spLocker, keyAdLastModifyTime, time);
    }

    public static long getNewsLastModifyTime(Context context) {
        return PrefsUtils.getLong(context, spLocker, keyNewsLastModifyTime, 0l);
    }

    public static void setNewsLastModifyTime(Context context, long time) {
        PrefsUtils.putLong(context, spLocker, keyNewsLastModifyTime, time);
    }

    public static PerformanceCardFactory getAdConfig() {
        return adConfig;
    }

    public static ReportCallback getSecondaryProvider() {
        return secondaryProvider;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getTag() {
        return tag;
    }

    public static DataSource getDataProvider() {
        return dataProvider;
    }

    public static AdEvent.AdEventBuilder getAdManager() {
        if(adManager == null){
            adManager = AdEvent.newBuilder("locker",null);
        }
        return adManager.setPositionId(AdConfig.getPositionId());
    }

}
