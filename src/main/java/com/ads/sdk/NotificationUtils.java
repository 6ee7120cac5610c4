package com.ads.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.zenlenix.utils.BatteryUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.scene.DefaultSceneDispatcher;
import com.notification.scene.NotificationSceneManager;

import java.util.List;

/**
 * The memory-speed, no-value and phone-slow scenes all use notify id 1005.
 */
public class NotificationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showMemorySpeedNotification(Context context, int percent) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(percent)}, null, changeQuickRedirect, true, 39922, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fires only for 61 to 99 percent; exactly 60 and exactly 100 are excluded. The period and
        // count come from remote config and default to 24 and 12.
        if (isNotificationOpen(context) && NotificationConfig.getInstance().isMemorySpeedNotifyEnabled(context) && percent > 60 && percent < 100) {
            int notificationPeriod = PropertyUtils.getInt("notification_scene_global.prop", "memory.speed.fun", 24);
            int notificationCount = PropertyUtils.getInt("notification_scene_global.prop", "memory.speed.notification", 12);
            int priority = NotificationSceneManager.getPriority(context, 4, 5);
            SceneConfig sceneConfig = new SceneConfig.SceneConfigBuilder<>()
                    .setKey("key_rt_mem_speed")
                    .setPriority(priority)
                    .setMaxCount(1).setPeriod(1).setPeriodUnit(notificationPeriod)
                    .setCount(notificationCount).setTimeUnit(IntervalTimeUnit.HOURS)
                    .setPayload(String.valueOf(percent))
                    .setAction("%")
                    .setContent(context.getString(com.miletix.filesgo.R.string.ram_portion))
                    .setIconRes(com.miletix.filesgo.R.string.ram_portion).setChannel(context.getString(com.miletix.filesgo.R.string.boost_btn))
                    .setIntent(NotificationSceneManager.getIntentProvider().getActivityIntent(context, "key_rt_mem_speed"))
                    .setNotifyId(1005).build();
            // Dispatched at once, unlike the phone-slow scene, which goes through the queue.
            DefaultSceneDispatcher.getInstance().dispatch(context, NotificationScene.from(sceneConfig));
        }
    }

    /**
     * On entering the battery-saver screen, clears notifications 1003, 1004 and 1006 and records
     * the entry time. The start log is written even when the context is null.
     */
    public static void onEnterSaveBattery(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39923, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.v("NotificationUtils", "onEnterSaveBatteryUi: start");
        if (context == null) {
            return;
        }
        NotificationManager nm = NotificationCanceller.getNotificationManager(context);
        if (nm == null) {
            return;
        }
        nm.cancel(1003);
        nm.cancel(1004);
        nm.cancel(1006);
        // Written only after the cancels, so the time is stored only when a NotificationManager
        // was found.
        SpStore.putLong(context, "key_last_enter_savebattery_time", System.currentTimeMillis());
        Log.v("NotificationUtils", "onEnterSaveBatteryUi: end");
    }

    /**
     * Uses fixed values of 24 and 12 with no remote override and sets no priority.
     */
    public static void showNoValueMemoryNotification(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39924, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isNotificationOpen(context)) {
            return;
        }
        SceneConfig sceneConfig = new SceneConfig.SceneConfigBuilder<>()
                .setKey("key_rt_mem_speed_no_value")
                .setMaxCount(1).setPeriod(1).setPeriodUnit(24)
                .setCount(12).setTimeUnit(IntervalTimeUnit.HOURS)
                .setContent(context.getString(com.miletix.filesgo.R.string.result_boostmemory_high_card))
                .setIconRes(com.miletix.filesgo.R.string.result_boostmemory_high_card)
                .setChannel(context.getString(com.miletix.filesgo.R.string.card_optimize))
                .setIntent(NotificationSceneManager.getIntentProvider().getActivityIntent(context, "key_rt_mem_speed_no_value"))
                .setNotifyId(1005).build();
        DefaultSceneDispatcher.getInstance().dispatch(context, NotificationScene.from(sceneConfig));
    }

    /**
     * Defaults to true, so notifications count as on until false is stored.
     */
    public static boolean isNotificationOpen(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39925, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return SpStore.getBoolean(context, "sp_key_is_open_notification", true);
    }

    public static void showPhoneSlowNotification(Context context, List<String> appNameList, List<String> allRunningAppName) {
        // The save-battery check runs first, and when it holds, this scene is skipped. appNameList
        // must not be null because size() is called on it; allRunningAppName may be null.
        if (PatchProxy.proxy(new Object[]{context, appNameList, allRunningAppName}, null, changeQuickRedirect, true, 39926, new Class[]{Context.class, List.class, List.class}, Void.TYPE).isSupported || shouldShowSaveBatteryNotification(context, allRunningAppName)) {
            return;
        }
        if (!isNotificationOpen(context) || !NotificationConfig.getInstance().isMemorySpeedNotifyEnabled(context)) {
            return;
        }
        if (appNameList.size() <= 0) {
            return;
        }
        int dispatchPeriod = PropertyUtils.getInt("notification_scene_global.prop", "phone.slow.fun", 6);
        int notificationCount = PropertyUtils.getInt("notification_scene_global.prop", "phone.slow.notification", 6);
        int priority = NotificationSceneManager.getPriority(context, 19, 20);
        SceneConfig sceneConfig = new SceneConfig.SceneConfigBuilder<>()
                .setKey("key_napp_phone_slow")
                .setPriority(priority)
                .setMaxCount(0).setPeriod(2).setPeriodUnit(dispatchPeriod)
                .setCount(notificationCount).setTimeUnit(IntervalTimeUnit.HOURS)
                .setPayload(String.valueOf(appNameList.size()))
                .setContent(context.getString(com.miletix.filesgo.R.string.boost_notification_app_cnt, String.valueOf(appNameList.size())))
                .setIconRes(com.miletix.filesgo.R.string.boost_notification_app_cnt)
                .setChannel(context.getString(com.miletix.filesgo.R.string.boost_btn))
                .setIntent(NotificationSceneManager.getIntentProvider().getActivityIntent(context, "key_napp_phone_slow"))
                .setNotifyId(1005).build();
        DefaultSceneDispatcher.getInstance().enqueue(NotificationScene.from(sceneConfig));
    }

    /**
     * Returns true only when all three hold: at least the threshold of apps are running (default
     * 3), battery is at or below the level (default 70), and the interval has passed (default
     * 3600000 ms, one hour). If there is no battery reading, the level check is skipped.
     */
    public static boolean shouldShowSaveBatteryNotification(Context context, List<String> runningAppList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, runningAppList}, null, changeQuickRedirect, true, 39927, new Class[]{Context.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (runningAppList == null || runningAppList.isEmpty()) {
            return false;
        }
        long dispatchPeriod = PropertyUtils.getLong("func_notification.prop", "savebattery_notify_interval", 3600000L);
        long lastShowTime = SpStore.getLong(context, "last_show_save_battery_notification_time", -1L);
        int appCntThreshhold = PropertyUtils.getInt("func_notification.prop", "savebattery_notify_appcnt_threshhold", 3);
        int levelThreshhold = PropertyUtils.getInt("func_notification.prop", "savebattery_notify_level_threshhold", 70);
        if (runningAppList.size() < appCntThreshhold) {
            return false;
        }
        BatteryUtils.BatteryInfo batteryInfo = BatteryUtils.getBatteryInfo(context);
        if (batteryInfo != null && batteryInfo.level > levelThreshhold) {
            return false;
        }
        long curr = System.currentTimeMillis();
        // A last-shown time in the future (clock moved back) counts as due
        if (curr < lastShowTime) {
            return true;
        }
        // The comparison is strict. Example: last shown at T with a one-hour interval is due only
        // after T+3600000. A never-shown value of -1 is always due.
        return curr > lastShowTime + dispatchPeriod;
    }
}
