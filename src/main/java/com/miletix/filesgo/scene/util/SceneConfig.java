package com.miletix.filesgo.scene.util;

import com.ads.sdk.PropertyUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Scene thresholds read from "common_scenes_prop.prop". The last argument of each PropReader call
 * is the default value passed in; units are not stated here.
 */
public class SceneConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key "memory_boost_percent", default 60.
     */
    public static int getMemoryBoostPercent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44536, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "memory_boost_percent", 60);
    }

    /**
     * Key "wifi_security_dialog_interval", default 1440.
     */
    public static int getWifiSecurityDialogInterval() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44537, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "wifi_security_dialog_interval", 1440);
    }

    /**
     * Key "same_wifi_check", default 1.
     */
    public static int getSameWifiCheck() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44538, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "same_wifi_check", 1);
    }

    /**
     * Key "battery_limit", default 50.
     */
    public static int getBatteryLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44539, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "battery_limit", 50);
    }

    /**
     * Key "cpu_cool_temp", default 40.
     */
    public static int getCpuCoolTemp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44540, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "cpu_cool_temp", 40);
    }

    /**
     * Float key "battery_speed", default 0.8.
     */
    public static float getBatterySpeed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44541, new Class[0], Float.TYPE);
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : PropertyUtils.getFloat("common_scenes_prop.prop", "battery_speed", 0.8f);
    }

    /**
     * Key "ad_loop_op", default 1.
     */
    public static int getAdLoopOp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44542, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_loop_op", 1);
    }

    /**
     * The day and night loop spaces both default to 10.
     */
    public static int getAdLoopDaySpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44543, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_loop_day_space", 10);
    }

    public static int getAdLoopNightSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44544, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_loop_night_space", 10);
    }

    /**
     * The ad-fail repeat settings default to op 1, count 2, no-fill space 60 and space 10.
     */
    public static int getAdFailRepeatOp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44545, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_fail_repeat_op", 1);
    }

    public static int getAdFailRepeatCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44546, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_fail_repeat_count", 2);
    }

    public static int getAdFailRepeatNoFillSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44547, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_fail_repeat_no_fill_space", 60);
    }

    public static int getAdFailRepeatSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44548, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "ad_fail_repeat_space", 10);
    }

    /**
     * Key "rubbish_size", default 50.
     */
    public static int getRubbishSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44549, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "rubbish_size", 50);
    }

    /**
     * Key "background_app_count", default 0.
     */
    public static int getBackgroundAppCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44550, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "background_app_count", 0);
    }

    /**
     * Key "net_speed", default 500.
     */
    public static int getNetSpeed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44551, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "net_speed", 500);
    }

    /**
     * Key "battery_consume", default 10.
     */
    public static int getBatteryConsume() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44552, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "battery_consume", 10);
    }

    /**
     * The short-video cache count and wechat rubbish keys both default to 10.
     */
    public static int getShortVideoCacheCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44553, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "short_video_cache_count", 10);
    }

    public static int getWechatRubbish() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44554, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "wechat_rubbish", 10);
    }

    /**
     * Key "virus_scan_interval", default 3.
     */
    public static int getVirusScanInterval() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44555, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : PropertyUtils.getInt("common_scenes_prop.prop", "virus_scan_interval", 3);
    }
}
