package com.zenlenix.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BatteryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取电池信息
     * @return BatteryInfo
     */
    public static BatteryInfo getBatteryInfo(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36592,
                new Class[]{Context.class}, BatteryInfo.class);
        if (result.isSupported) {
            return (BatteryInfo) result.result;
        }
        // The application context is used for the sticky broadcast query when it exists.
        Context appContext = context.getApplicationContext();
        if(appContext != null){
            context = appContext;
        }
        // A null receiver just reads the sticky battery intent without registering anything.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if(null == batteryIntent){
            return null;
        }
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL; //是否在充电
        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1); //充电方式:ac usb wireless
        // The level is scaled to a percentage, e.g. 45 of a 50 scale gives 90; if both extras are
        // missing, -1/-1 gives 100.
        int level = (int)(batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1) * 100); //电量
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.charging = charging;
        batteryInfo.level = level;
        batteryInfo.plugged = plugged;
        // Temperature arrives in tenths of a degree, and integer division truncates, e.g. 315
        // becomes 31.
        batteryInfo.temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,-1) / 10;

        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH,-1);
        // Overheating only sets the flag; health changes only for over-voltage and otherwise stays
        // GOOD.
        switch (health){
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                batteryInfo.overheated = true;
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                batteryInfo.health = health;
                break;
        }

        return batteryInfo;
    }

    /**
     * 未充满部分的电池容量（按总容量估算）除以 2.2
     * @param context
     * @return
     */
    public static int getRemainingCapacity(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36593,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        /**剩余电量百分比*/
        int residualPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // A full battery yields 0 before the capacity is read.
        if(residualPercentage == 100){
            return 0;
        }
        /**电池总电量*/
        double dBatteryCapacity = 0;
        try {
            Object mPowerProfile;
            final String POWER_PROFILE_CLASS="com.android.internal.os.PowerProfile";
            // Reads total capacity through the hidden PowerProfile class by reflection; any
            // failure returns 0.
            Class<?> powerProfileClass = Class.forName(POWER_PROFILE_CLASS);
            mPowerProfile = powerProfileClass.getConstructor(Context.class).newInstance(context);
            dBatteryCapacity = (Double) powerProfileClass.getMethod("getBatteryCapacity").invoke(mPowerProfile);
        } catch (Exception e) {
            return 0;
        }

        // Example: 40 percent left of 3000 capacity gives 0.6 times 3000 divided by 2.2, which is
        // 818.
        return (int)((100 - residualPercentage) / (float) 100 * dBatteryCapacity / (float)2.2);
    }

    /**
     * 获取电池温度
     */
    public static int getBatteryTemperature(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36594,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if(batteryIntent == null){
            return -1;
        }
        /** 从电池得到的温度是以十分之一摄氏度为单位 */
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,-1) / 10;
    }

    public static class BatteryInfo{

        /**
         * The defaults hold for fields the intent leaves unset, e.g. level stays 100.
         */
        public BatteryInfo(){
            level = 100;
            charging = false;
            plugged = -1;
            temperature = -1;
            overheated = false;
            health = BatteryManager.BATTERY_HEALTH_GOOD;
        }

        /**
         * 是否正在充电
         */
        public boolean charging;

        /**
         * 剩余电量百分比
         */
        public int level;

        /**充电方式:ac usb wireless*/
        public int plugged;

        /**电池温度*/
        public int temperature;

        /**是否过热*/
        public boolean overheated;

        /**电池健康状态的消极结果*/
        public int health;
    }
}
