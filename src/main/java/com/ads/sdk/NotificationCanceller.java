package com.ads.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Removes stored notification config entries by key. Keys that belong to one scene group are
 * removed together, so showing or dismissing any member clears the whole group.
 */
public class NotificationCanceller {

    public static void cancelByKey(Context context, String key) {
        cancelRelatedKeys(context, key);
    }

    /**
     * Null or empty keys do nothing. Unknown keys match no case and are ignored.
     */
    private static void cancelRelatedKeys(Context context, String key) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        switch (key) {
            // Every key in this group removes all five entries of the group, whichever one was
            // passed.
            case "key_dangerous_anti_virus":
            case "key_dangerous_clip_board":
            case "key_not_anti_virus":
            case "key_nday_anti_virus":
            case "key_update_anti_virus_data":
                NotificationConfig.getInstance().remove(context, "key_dangerous_anti_virus");
                NotificationConfig.getInstance().remove(context, "key_dangerous_clip_board");
                NotificationConfig.getInstance().remove(context, "key_not_anti_virus");
                NotificationConfig.getInstance().remove(context, "key_nday_anti_virus");
                NotificationConfig.getInstance().remove(context, "key_update_anti_virus_data");
                break;
            // Storage-related keys are removed as a group of four.
            case "key_not_rubbish":
            case "key_nday_rubbish":
            case "key_nsize_rubbish":
            case "key_more_80_percent_space":
                NotificationConfig.getInstance().remove(context, "key_not_rubbish");
                NotificationConfig.getInstance().remove(context, "key_nday_rubbish");
                NotificationConfig.getInstance().remove(context, "key_nsize_rubbish");
                NotificationConfig.getInstance().remove(context, "key_more_80_percent_space");
                break;
            // Battery-related keys are removed as a group of three.
            case "key_battery_20_percent":
            case "key_freeze_app":
            case "key_napp_consume_battery":
                NotificationConfig.getInstance().remove(context, "key_battery_20_percent");
                NotificationConfig.getInstance().remove(context, "key_freeze_app");
                NotificationConfig.getInstance().remove(context, "key_napp_consume_battery");
                break;
            // Slow-phone and memory keys are removed as a group of three.
            case "key_napp_phone_slow":
            case "key_rt_mem_speed":
            case "key_rt_mem_speed_no_value":
                NotificationConfig.getInstance().remove(context, "key_napp_phone_slow");
                NotificationConfig.getInstance().remove(context, "key_rt_mem_speed");
                NotificationConfig.getInstance().remove(context, "key_rt_mem_speed_no_value");
                break;
            case "key_notify_msg_guide":
                NotificationConfig.getInstance().remove(context, "key_notify_msg_guide");
                break;
            case "key_privacy_msg":
                NotificationConfig.getInstance().remove(context, "key_privacy_msg");
                break;
            case "key_app_lock":
                NotificationConfig.getInstance().remove(context, "key_app_lock");
                break;
            case "key_wifi_exception":
                NotificationConfig.getInstance().remove(context, "key_wifi_exception");
                break;
            case "key_wifi_strange":
                NotificationConfig.getInstance().remove(context, "key_wifi_strange");
                break;
            case "key_app_clean_whatsapp":
                NotificationConfig.getInstance().remove(context, "key_app_clean_whatsapp");
                break;
            case "key_new_anti_virus_data":
                NotificationConfig.getInstance().remove(context, "key_new_anti_virus_data");
                break;
            // Both weather keys remove only the morning entry. The afternoon entry is never
            // removed here.
            case "key_weather_morning":
            case "key_weather_afternoon":
                NotificationConfig.getInstance().remove(context, "key_weather_morning");
                break;
            case "key_rt_cpu_cooler":
                NotificationConfig.getInstance().remove(context, "key_rt_cpu_cooler");
                break;
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A null context or a null system service makes this a no-op instead of throwing.
     */
    public static void cancelNotification(Context context, int id) {
        if (null == context) {
            return;
        }

        NotificationManager nm = getNotificationManager(context);
        if (null == nm) {
            return;
        }

        nm.cancel(id);
    }
}
