package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Keeps per-unionId counters and timestamps in one preferences file. Each is written only while
 * its matching FilterManager limit is positive, so ids without that limit are never tracked.
 */
public class AdReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getShowCount(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7483,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PrefsUtils.getInt(context, "hulk_ad_limit_file", "a_s_m_t" + unionId, 0);
    }

    public static int getClickCount(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7484,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PrefsUtils.getInt(context, "hulk_ad_limit_file", "a_s_m_t_a_s_t_i_" + unionId, 0);
    }

    /**
     * Empties the whole file, removing every counter and timestamp for every unionId.
     */
    private static void clearLimits(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7485, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        PrefsUtils.clear(context, "hulk_ad_limit_file");
    }

    public static int getPopupCount(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7486,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PrefsUtils.getInt(context, "hulk_ad_limit_file", "m_a_s_t_po_" + unionId, 0);
    }

    public static void recordShow(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, null, changeQuickRedirect, true, 7487, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Empty ids are ignored. The count is read and then written back plus one, so it goes 0,
        // 1, 2 only while getMaxCount is above 0.
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        FilterManager dvAdLimitConfig = FilterManager.getInstance(AppContext.getAppContext());
        if (dvAdLimitConfig.getMaxCount(unionId) > 0) {
            int showCount = getShowCount(AppContext.getAppContext(),unionId);
            PrefsUtils.putInt(AppContext.getAppContext(), "hulk_ad_limit_file", "a_s_m_t" + unionId, ++showCount);
        }
    }

    public static void recordClick(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, null, changeQuickRedirect, true, 7488, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Clicks are counted only under the getMaxImageSize limit, the same value SourceFilter
        // compares this count against.
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        FilterManager dvAdLimitConfig = FilterManager.getInstance(AppContext.getAppContext());
        if (dvAdLimitConfig.getMaxImageSize(unionId) > 0) {
            int clickCount = getClickCount(AppContext.getAppContext(),unionId);
            PrefsUtils.putInt(AppContext.getAppContext(), "hulk_ad_limit_file", "a_s_m_t_a_s_t_i_" + unionId, ++clickCount);
        }
    }

    public static void recordLastShow(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, null, changeQuickRedirect, true, 7489, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        FilterManager dvAdLimitConfig = FilterManager.getInstance(AppContext.getAppContext());
        // Writes the key getLastShowTime reads, only while getIntervalMillis is positive.
        if (dvAdLimitConfig.getIntervalMillis(unionId) > 0) {
            PrefsUtils.putLong(AppContext.getAppContext(), "hulk_ad_limit_file", "a_s_i_t_r" + unionId, System.currentTimeMillis());
        }
    }

    /**
     * 增加弹窗计数
     */
    public static void recordPopup(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, null, changeQuickRedirect, true, 7490, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        FilterManager dvAdLimitConfig = FilterManager.getInstance(AppContext.getAppContext());
        // Counted only while getMaxCountPos is positive; getPopupCount reads this key, with 0 when
        // missing.
        if (dvAdLimitConfig.getMaxCountPos(unionId) > 0) {
            int showCount = getPopupCount(AppContext.getAppContext(),unionId);
            PrefsUtils.putInt(AppContext.getAppContext(), "hulk_ad_limit_file", "m_a_s_t_po_" + unionId, ++showCount);
        }
    }

    public static void recordInstallTime(String unionId) {
        if (PatchProxy.proxy(new Object[]{unionId}, null, changeQuickRedirect, true, 7491, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        FilterManager dvAdLimitConfig = FilterManager.getInstance(AppContext.getAppContext());
        // Writes the key getInstallTime reads, only while getIntervalPosMillis is positive.
        if (dvAdLimitConfig.getIntervalPosMillis(unionId) > 0) {
            PrefsUtils.putLong(AppContext.getAppContext(), "hulk_ad_limit_file", "i_a_t_r_po_" + unionId, System.currentTimeMillis());
        }
    }

    /**
     * 到达重置时间后清空计数
     */
    public static void checkDailyReset(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7492, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // First use stores the next reset time, so nothing is cleared until it passes. Each later
        // pass moves it forward before clearLimits wipes the file.
        long time = PrefsUtils.getLong(context, "hulk_ad_limit_file", "a_d_t_t_t", 0);
        if (time == 0) {
            time = TimeUtil.getNextResetTime();
            PrefsUtils.putLong(context, "hulk_ad_limit_file", "a_d_t_t_t", time);
        }
        if (System.currentTimeMillis() > time) {
            PrefsUtils.putLong(context, "hulk_ad_limit_file", "a_d_t_t_t", TimeUtil.getNextResetTime());
            clearLimits(context);
        }
    }

    public static long getLastShowTime(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7493,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long lastReportTime = PrefsUtils.getLong(context, "hulk_ad_limit_file", "a_s_i_t_r" + unionId, 0);
        // Missing values read as 0, and negative stored values are clamped to 0.
        return lastReportTime >= 0 ? lastReportTime : 0;
    }

    public static long getInstallTime(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7494,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long lastReportTime = PrefsUtils.getLong(context, "hulk_ad_limit_file", "i_a_t_r_po_" + unionId, 0);
        // Same rule: a missing or negative stored value comes back as 0.
        return lastReportTime >= 0 ? lastReportTime : 0;
    }
}
