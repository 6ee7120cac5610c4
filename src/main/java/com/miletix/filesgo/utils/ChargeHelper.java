package com.miletix.filesgo.utils;

import com.ads.sdk.PropertyUtils;

import android.content.Context;

import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mellanor.model.PowerChargeInfo;
import com.mellanor.receiver.BatteryChargeRecManger;

public class ChargeHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fraction of battery.
     */
    public static float batteryThreshold = 0.8f;

    /**
     * 获取上次充电数据详情
     */
    public static PowerChargeInfo getLastChargeInfo(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 44110, new Class[]{Context.class}, PowerChargeInfo.class)) {
            return (PowerChargeInfo) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 44110, new Class[]{Context.class}, PowerChargeInfo.class);
        }
        BatteryChargeRecManger.ChargeRecord r = BatteryChargeRecManger.ChargeRecord.load(context, "lastest_finished");
        if (r == null) {
            return null;
        } else {
            long end = r.endTime;
            // Holds fullTime despite the name.
            long start = r.fullTime;
            long startTime = r.startTime;
            int endLevel = r.endLevel;
            int startLevel = r.startLevel;
            int endVoltage = r.endVoltage;
            PowerChargeInfo data = new PowerChargeInfo();
            data.status = 1;
            // Time measured from plug-in to unplug in milliseconds, and levels measured in percent
            // points.
            data.chargeDuration = end - startTime;
            data.chargedLevel = endLevel - startLevel;
            data.endLevel = endLevel;
            data.startTime = startTime;
            data.endTime = end;
            data.endVoltage = endVoltage;
            if (data.endLevel >= 100) {
                if (r.fullTime > 0) {
                    data.fullKeepTime = r.endTime - r.fullTime;
                    //充电完成，充电结束时间与充电完成时间之前的间隔过长
                    if (data.fullKeepTime > 2 * 60 * 60 * 1000) {
                        data.status = 0;
                    }
                }
            }
            data.chargeType = 101;
            // When no rate was stored, it is estimated as levels per minute for partial charges
            // over one minute, e.g. 30 levels in 60 minutes gives 0.5. This writes into the loaded
            // record object only.
            if (Math.abs(r.chargeRate) <= 0.0001F && data.chargeDuration > 60000L && r.fullTime <= 0 && endLevel < 100) {
                float newChargeRate = (float) (data.chargedLevel) / (data.chargeDuration / 60000f);
                r.chargeRate = newChargeRate;
            }
            // Slow (100) when the rate is positive but under 0.5 per minute, or negative. A zero
            // rate stays at 101.
            if ((r.chargeRate < 0.5F && r.chargeRate > 0.0001F)|| r.chargeRate < 0) {
                data.chargeType = 100;
            }
            return data;
        }
    }


    /**
     * 是否需要开启充电助手。分为配置下发和本地两部分开关
     */
    public static boolean isChargeHelperEnabled(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 44111, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 44111, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        Context appContext = context.getApplicationContext();
        // A forced switch in the prop file overrides the user's saved choice.
        boolean localOpen = PropertyUtils.getInt("charge_helper_dialog_config.prop", "battery_ass_switch_force", 0) == 1;
        if (localOpen) {
            return true;
        }
        // -1 means the user never chose, so the product default from the prop file applies.
        int open = SpStore.getInt(appContext, "key_discharge_open", -1);
        if (open == -1) {
            boolean productOpen = PropertyUtils.getInt("charge_helper_dialog_config.prop", "battery_ass_switch", 0) == 1;
            return productOpen;
        } else {
            return open == 1;
        }
    }

    public static long getChargeKeepTime() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 44112, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 44112, new Class[0], Long.TYPE)).longValue();
        }
        // Defaults to 120000 ms (two minutes) when the prop has no value.
        return PropertyUtils.getLong("charge_helper_dialog_config.prop", "charge_keep_time", 120000L);

    }
}
