package com.ads.sdk;

/**
 * The same daily counting scheme as DailyPopupCounter, kept separately for each group name.
 */
public class GroupExposureRecord {
    public static void markGroupShown(String str) {
        PrefsUtils.putLong(AppContext.getAppContext(), "s_p_g_f_n", str + "g_t_n_s_l_t_m", System.currentTimeMillis());
    }
    /**
     * Returns true when the group's count today is at least i.
     */
    public static boolean isUnderLimit(String str, int i) {
        return i <= getCount(str);
    }
    public static boolean isNewDay(String str) {
        return !CalendarDayComparator.isSameDay(getLastShownTime(str), System.currentTimeMillis());
    }
    public static int getCount(String str) {
        if (!isNewDay(str)) {
            return PrefsUtils.getInt(AppContext.getAppContext(), "s_p_g_f_n", str + "g_t_n_o_i_f_t_d", 0);
        }
        return 0;
    }
    public static void incrementCount(String str) {
        saveCount(str, getCount(str) + 1);
    }
    public static long getLastShownTime(String str) {
        return PrefsUtils.getLong(AppContext.getAppContext(), "s_p_g_f_n", str + "g_t_n_s_l_t_m", 0L);
    }
    /**
     * Saving 0 does not refresh the timestamp, so the stored day is kept.
     */
    public static void saveCount(String str, int i) {
        if (i > 0) {
            markGroupShown(str);
        }
        PrefsUtils.putInt(AppContext.getAppContext(), "s_p_g_f_n", str + "g_t_n_o_i_f_t_d", i);
    }

}
