package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotificationSceneReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * scene must be non-null, because a String switch on null throws NullPointerException. An
     * unknown key leaves both names null, but the event is still reported with the raw scene.
     */
    public static void reportScene(String scene) {
        String categoryName = null;
        if (PatchProxy.proxy(new Object[]{scene}, null, changeQuickRedirect, true, 36066, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String itemName = null;
        int i = -1;


        // The first switch maps a key to an index and the second maps the index to names. A new
        // scene needs an entry in both.
        switch (scene) {
            case "key_dangerous_anti_virus":
                i = 0;
                break;
            case "key_dangerous_clip_board":
                i = 1;
                break;
            case "key_not_anti_virus":
                i = 2;
                break;
            case "key_not_rubbish":
                i = 3;
                break;


            case "key_nday_anti_virus":
                i = 4;
                break;

            case "key_nday_rubbish":
                i = 5;
                break;
            case "key_nsize_rubbish":
                i = 6;
                break;
            case "key_more_80_percent_space":
                i = 7;
                break;
            case "key_battery_20_percent":
                i = 8;
                break;
            case "key_notify_msg_guide":
                i = 9;
                break;
            case "key_privacy_msg":
                i = 10;
                break;
            case "key_app_lock":
                i = 11;
                break;
            case "key_update_anti_virus_data":
                i = 12;
                break;


            case "key_wifi_exception":
                i = 13;
                break;
            case "key_wifi_strange":
                i = 14;
                break;
            case "key_freeze_app":
                i = 15;
                break;
            case "key_napp_phone_slow":
                i = 16;
                break;
            case "key_napp_consume_battery":
                i = 17;
                break;
            case "key_app_clean_whatsapp":
                i = 18;
                break;
            case "key_new_anti_virus_data":
                i = 19;
                break;
            case "key_rt_cpu_cooler":
                i = 20;
                break;
            case "key_rt_mem_speed":
                i = 21;
                break;
            case "key_rt_mem_speed_no_value":
                i = 22;
                break;

            case "key_rt_av_safe_check":
                i = 23;
                break;
            case "key_app_noti_history":
                i = 24;
                break;
        }
        // Index -1, from an unmatched key, falls through with no case, so categoryName and
        // itemName stay null.
        switch (i) {
            case 0:
                categoryName = "Anti Virus";
                itemName = "Xrisks";
                break;
            case 1:
                categoryName = "Anti Virus";
                itemName = "ClipboardHistory";
                break;
            case 2:
                categoryName = "Anti Virus";
                itemName = "NeverScan";
                break;
            case 3:
                categoryName = "Junk Files";
                itemName = "NeverJunkFile";
                break;
            case 4:
                categoryName = "Anti Virus";
                itemName = "TooDayNoScan";
                break;
            case 5:
                categoryName = "Junk Files";
                itemName = "XDayNoJunkFile";
                break;
            case 6:
                categoryName = "Junk Files";
                itemName = "XXXMBNeedClean";
                break;
            case 7:
                categoryName = "Junk Files";
                itemName = "StorageUpToHigh";
                break;
            case 8:
                categoryName = "Power Saver";
                itemName = "NoPower";
                break;
            // Indexes 9 and 10 share the item "NeverUse" and are told apart only by category.
            case 9:
                categoryName = "Notification Cleaner";
                itemName = "NeverUse";
                break;
            case 10:
                categoryName = "Message Security";
                itemName = "NeverUse";
                break;
            case 11:
                categoryName = "applock_open";
                itemName = "applock";
                break;
            case 12:
                categoryName = "Anti Virus";
                itemName = "DatabaseUpdate";
                break;
            // The Wi-Fi scenes, 13 and 14, set only a category, so itemName is reported as null.
            case 13:
                categoryName = "RiskyWiFi";
                break;
            case 14:
                categoryName = "UnknownWiFi";
                break;
            case 15:
                categoryName = "Power Saver";
                itemName = "FrozenApp";
                break;
            case 16:
                categoryName = "Memory Boost";
                itemName = "PhoneSlowly";
                break;
            case 17:
                categoryName = "Power Saver";
                itemName = "AppConsumptionPower";
                break;
            case 18:
                categoryName = "WhatsApp Cleaner";
                itemName = "WhatsApp Cleaner";
                break;
            case 19:
                categoryName = "NewVirusDatabaseClick";
                itemName = "NewVirusDatabaseClick";
                break;
            case 20:
                categoryName = "Cpu Cooler";
                itemName = "OverHeat";
                break;

            // Indexes 21 and 22 share a category. Only 21 gets the "UsageHighXXRAM" item; 22 keeps
            // "UsageHigh".
            case 21:
            case 22:
                categoryName = "Memory Boost";
                itemName = "UsageHigh";
                if (i == 21) {
                    itemName = "UsageHighXXRAM";
                    break;
                } else {
                    break;
                }
            case 23:
                categoryName = "SafetyInspectionPageShow";
                itemName = "SafetyInspectionPageShow";
                break;
            case 24:
                categoryName = "NotifyHistory";
                itemName = "NotifyHistory";
                break;

        }
        // Always sent, even for unmatched keys. The original scene key is the last argument, so
        // the raw value is always reported.
        StatsReporter.reportFlaggedStyle("NotificationScene",
                categoryName,
                "Notification",
                itemName,
                scene);
    }
}
