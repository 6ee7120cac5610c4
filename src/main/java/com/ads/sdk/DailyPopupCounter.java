package com.ads.sdk;

/**
 * One app-wide popup counter. It resets whenever the calendar day of the last recorded show
 * differs from today.
 */
public class DailyPopupCounter {
    /**
     * Only a positive count refreshes the timestamp, so saving 0 leaves the previous day in place.
     */
    public static void saveMyCount(int i) {
        if (i > 0) {
            markShownNow();
        }
        PrefsUtils.putInt(AppContext.getAppContext(), "s_p_b_f_n", "p_k_t_n_o_i_f_t_d", i);
    }
    public static long getMySavedTime() {
        return PrefsUtils.getLong(AppContext.getAppContext(), "s_p_b_f_n", "p_k_t_n_s_l_t_m", 0L);
    }
    /**
     * On a new day this returns 0 without clearing the stored value.
     */
    public static int getSavedCount() {
        if (isNewDay()) {
            return 0;
        }
        return PrefsUtils.getInt(AppContext.getAppContext(), "s_p_b_f_n", "p_k_t_n_o_i_f_t_d", 0);
    }
    public static void markShownNow() {
        PrefsUtils.putLong(AppContext.getAppContext(), "s_p_b_f_n", "p_k_t_n_s_l_t_m", System.currentTimeMillis());
    }


    public static boolean isNewDay() {
        return !CalendarDayComparator.isSameDay(getMySavedTime(), System.currentTimeMillis());
    }
    /**
     * For example, after 5 shows yesterday, a new day reads 0, so 1 is saved and the time is
     * stamped now.
     */
    public static void incrementCount() {
        saveMyCount(getSavedCount() + 1);
    }

    /**
     * Returns true once today's count has reached i. For example, i=3 with 3 shows so far returns
     * true.
     */
    public static boolean isWithinLimit(int i) {
        return i <= getSavedCount();
    }



}
