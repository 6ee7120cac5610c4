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
        BatteryChargeRecManger.ChargeRecord r = BatteryChargeRecManger.ChargeRecord.getRecord(context, "lastest_finished");
        if (r == null) {
            return null;
        } else {
            long end = r.chargeEndTime;
            // Holds fullTime despite the name.
            long start = r.batteryFullTime;
            long startTime = r.chargeStartTime;
            int endLevel = r.levelAfterCharge;
            int startLevel = r.levelBeforeCharge;
            int endVoltage = r.endVoltage;
            PowerChargeInfo data = new PowerChargeInfo();
            data.disChargeType = 1;
            // Time measured from plug-in to unplug in milliseconds, and levels measured in percent
            // points.
            data.chargeTime = end - startTime;
            data.chargeLevel = endLevel - startLevel;
            data.curLevel = endLevel;
            data.startTime = startTime;
            data.stopTime = end;
            data.voltage = endVoltage;
            if (data.curLevel >= 100) {
                if (r.batteryFullTime > 0) {
                    data.overChargeTime = r.chargeEndTime - r.batteryFullTime;
                    //充电完成，充电结束时间与充电完成时间之前的间隔过长
                    if (data.overChargeTime > 2 * 60 * 60 * 1000) {
                        data.disChargeType = 0;
                    }
                }
            }
            data.chargeType = 101;
            // When no rate was stored, it is estimated as levels per minute for partial charges
            // over one minute, e.g. 30 levels in 60 minutes gives 0.5. This writes into the loaded
            // record object only.
            if (Math.abs(r.speed) <= 0.0001F && data.chargeTime > 60000L && r.batteryFullTime <= 0 && endLevel < 100) {
                float newChargeRate = (float) (data.chargeLevel) / (data.chargeTime / 60000f);
                r.speed = newChargeRate;
            }
            // Slow (100) when the rate is positive but under 0.5 per minute, or negative. A zero
            // rate stays at 101.
            if ((r.speed < 0.5F && r.speed > 0.0001F)|| r.speed < 0) {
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
