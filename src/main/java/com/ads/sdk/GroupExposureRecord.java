package com.ads.sdk;

/**
 * The same daily counting scheme as DailyPopupCounter, kept separately for each group name.
 */
public class GroupExposureRecord {
    public static void markGroupShown(String groupName) {
        PrefsUtils.putLong(AppContext.getAppContext(), "s_p_g_f_n", groupName + "g_t_n_s_l_t_m", System.currentTimeMillis());
    }
    /**
     * Returns true when the group's count today is at least limit.
     */
    public static boolean isUnderLimit(String groupName, int limit) {
        return limit <= getCount(groupName);
    }
    public static boolean isNewDay(String groupName) {
        return !CalendarDayComparator.isSameDay(getLastShownTime(groupName), System.currentTimeMillis());
    }
    public static int getCount(String groupName) {
        if (!isNewDay(groupName)) {
            return PrefsUtils.getInt(AppContext.getAppContext(), "s_p_g_f_n", groupName + "g_t_n_o_i_f_t_d", 0);
        }
        return 0;
    }
    public static void incrementCount(String groupName) {
        saveCount(groupName, getCount(groupName) + 1);
    }
    public static long getLastShownTime(String groupName) {
        return PrefsUtils.getLong(AppContext.getAppContext(), "s_p_g_f_n", groupName + "g_t_n_s_l_t_m", 0L);
    }
    /**
     * Saving 0 does not refresh the timestamp, so the stored day is kept.
     */
    public static void saveCount(String groupName, int count) {
        if (count > 0) {
            markGroupShown(groupName);
        }
        PrefsUtils.putInt(AppContext.getAppContext(), "s_p_g_f_n", groupName + "g_t_n_o_i_f_t_d", count);
    }

}
