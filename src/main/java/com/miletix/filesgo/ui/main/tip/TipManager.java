package com.miletix.filesgo.ui.main.tip;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.ReminderInfo;
import com.miletix.filesgo.R;
import com.quamerel.ReminderManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds tip lists whose enabled flags are read from ReminderManager on every call, so results are
 * snapshots.
 */
public class TipManager {
    public static List<TipItem> getTips(Context context) {
        List<TipItem> tips = new ArrayList<>();
        // Order here is display order; a tip with a non-empty label opens a new section in
        // getTipItems.
        tips.add(new TipItem("type_1", R.drawable.icon_tip_weather, "每日天气预报", "每天掌握天气变化",
                hasReminder(context, "type_1"), "天气服务"));
        tips.add(new TipItem("type_4", R.drawable.icon_tip_rain_snow, "雨雪提醒", "雨雪天气提前知道",
                hasReminder(context, "type_4"), ""));
        tips.add(new TipItem("type_2", R.drawable.icon_tip_joke, "每日搞笑内容", "专治不开心",
                hasReminder(context, "type_2"), "内容服务"));
        tips.add(new TipItem("type_3", R.drawable.icon_tip_wallpaper, "每天一张漂亮壁纸", "每天都有新花样",
                hasReminder(context, "type_3"), ""));
        return tips;
    }

    public static List<TipItem> getEnabledTips(Context context) {
        List<TipItem> oEnabled = new ArrayList<>();
        List<TipItem> oAll = getTips(context);
        for (int index = 0; index < oAll.size(); index++) {
            if (oAll.get(index) != null && oAll.get(index).isEnabled()) {
                oEnabled.add(oAll.get(index));
            }
        }
        return oEnabled;
    }

    /**
     * Unknown or type_4 types give an empty string; a null type throws in the switch.
     */
    public static String getRemindText(String strType) {
        switch (strType) {
            case "type_1":
                return "weather remind";
            case "type_2":
                return "smile remind";
            case "type_3":
                return "wallpaper remind";
            default:
                return "";

        }
    }


    public static void scheduleReminder(Context context, ReminderInfo info) {
        ReminderManager.getInstance().saveTip(context, info);
    }

    public static boolean hasReminder(Context context, String type) {
        return ReminderManager.getInstance().isTipEnabled(context, type);
    }

    /**
     * Returns the first reminder whose type matches, or null when none does; type must not be
     * null.
     */
    public static ReminderInfo findReminder(Context context, String type) {
        List<ReminderInfo> reminders = ReminderManager.getInstance().getTips(context);
        if (reminders.isEmpty()) return null;
        for (ReminderInfo reminder : reminders) {
            if (type.equals(reminder.type)) return reminder;
        }
        return null;
    }


    /**
     * Flattens tips into rows, inserting a header row before each labelled tip, giving six rows
     * for four tips.
     */
    public static List<TipListItem> getTipItems(Context context) {
        List<TipItem> tips = getTips(context);
        List<TipListItem> items = new ArrayList<>();
        for (TipItem tip : tips) {
            if (tip == null) continue;
            if (!TextUtils.isEmpty(tip.getLabel())) {
                items.add(new TipListItem(true, tip.getLabel()));
            }
            items.add(new TipListItem(tip));
        }
        return items;
    }


    /**
     * Fixes the time on today's date even if it has already passed. Example: amPm PM, hour 7,
     * minute 6 gives 19:30:00.000.
     */
    public static long computeTriggerTime(int amPm, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.AM_PM, amPm);
        // HOUR is the 0 to 11 field, so 12 o'clock is passed as 0.
        calendar.set(Calendar.HOUR, hour);
        // minute is an index of five-minute steps
        calendar.set(Calendar.MINUTE, minute * 5);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
