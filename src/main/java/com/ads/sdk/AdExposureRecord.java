package com.ads.sdk;

import android.text.format.DateUtils;

import com.telbetec.newera.SceneManager;

/**
 * Per-placement exposure state stored in preferences. Each key is the placement id followed by a
 * fixed suffix.
 */
public class AdExposureRecord {
    /**
     * false marks the placement closed and records the close time, which starts the reopen
     * timeout.
     */
    public static void setLoadedFlag(String placementId, boolean boo) {
        PrefsUtils.putBoolean(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_e", boo);
        if (!boo) {
            markDisplayed(placementId);
        }
    }
    /**
     * A missing flag reads as true. A closed placement reopens only if its policy is type 2 or it
     * has no registered policy, and only after more than timeoutHours since the display time. For
     * example, 12 hours is 43,200,000 ms. Other policy types stay closed.
     */
    public static boolean isAvailableFor(String placementId) {
        boolean loadedFlag = PrefsUtils.getBoolean(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_e", true);
        if (!loadedFlag) {
            AdPolicy findPolicy = findPolicy(placementId);
            if (findPolicy == null || findPolicy.getDisplayType() == 2) {
                // 关闭后，超过展现时效即重新可用
                long displayTime = getDisplayTime(placementId);
                int timeoutHours = findPolicy != null ? findPolicy.getTimeoutHours() : 12;
                return System.currentTimeMillis() - displayTime > AdPolicyTimeUtils.hoursToMillis(timeoutHours);
            }
        }
        return loadedFlag;
    }
    public static void markDisplayed(String placementId) {
        PrefsUtils.putLong(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_d_t", System.currentTimeMillis());
    }
    /**
     * A missing time defaults to now, so elapsed time is about zero and the placement stays
     * closed.
     */
    public static long getDisplayTime(String placementId) {
        return PrefsUtils.getLong(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_d_t", System.currentTimeMillis());
    }
    /**
     * Unlike the other counters, the day check here uses DateUtils.isToday on the last-shown time.
     */
    public static int getTodayCount(String placementId) {
        if (DateUtils.isToday(getLastShownTime(placementId))) {
            return PrefsUtils.getInt(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_n_o_i_f_t_d", 0);
        }
        return 0;
    }
    /**
     * If the last show was not today, counting restarts at 1.
     */
    public static void incrementDailyCount(String placementId) {
        int todayCount = 0;
        if (DateUtils.isToday(getLastShownTime(placementId))) {
            todayCount = getTodayCount(placementId);
        }
        saveCount(todayCount + 1, placementId);
    }
    public static long getLastShownTime(String placementId) {
        return PrefsUtils.getLong(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_l_s_t_m", 0L);
    }
    /**
     * A count of 0 leaves the last-shown time untouched.
     */
    public static void saveCount(int count, String placementId) {
        if (count > 0) {
            markLastShown(placementId);
        }
        PrefsUtils.putInt(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_n_o_i_f_t_d", count);
    }
    public static void markLastShown(String placementId) {
        PrefsUtils.putLong(AppContext.getAppContext(), "s_p_e_f_n", placementId + "e_l_s_t_m", System.currentTimeMillis());
    }
    public static AdPolicy findPolicy(String placementId) {
        AdPlacement placement = SceneManager.getModuleMap().get(placementId);
        if (placement != null) {
            return placement.getPolicy();
        } else {
            return null;
        }
    }


}
