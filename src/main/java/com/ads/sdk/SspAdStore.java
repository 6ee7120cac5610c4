package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SspAdStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getShowCount(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7499,
                new Class[]{Context.class, String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A missing count reads as 0. The key prefix matches AdReporter's, but the file differs,
        // so the two counts are independent.
        return PrefsUtils.getInt(context, "ssp_ad_file", "a_s_m_t" + unionId, 0);
    }

    public static void setShowCount(Context context, String unionId, int count) {
        if (PatchProxy.proxy(new Object[]{context, unionId, new Integer(count)}, null, changeQuickRedirect, true, 7500,
                new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.putInt(context, "ssp_ad_file", "a_s_m_t" + unionId, count);
    }

    /**
     * Returns true while the stored reset time has not passed. The first call for a unionId stores
     * the next reset time and returns true. Once that time passes, it moves the reset time forward
     * and zeroes the show count before returning false.
     */
    public static boolean isWithinDay(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7501,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long time = PrefsUtils.getLong(context, "ssp_ad_file", "a_t_24_t" + unionId, 0);
        if (time == 0) {
            time = TimeUtil.getNextResetTime();
            PrefsUtils.putLong(context, "ssp_ad_file", "a_t_24_t" + unionId, time);
        }
        if (System.currentTimeMillis() > time) {
            PrefsUtils.putLong(context, "ssp_ad_file", "a_t_24_t" + unionId, TimeUtil.getNextResetTime());
            setShowCount(context, unionId, 0);
            return false;
        } else {
            return true;
        }
    }

    public static long getLastRecordTime(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7502,
                new Class[]{Context.class, String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // 0 means no time has been recorded for this unionId.
        return PrefsUtils.getLong(context, "ssp_ad_file", "a_s_i_t_r" + unionId, 0);
    }

    public static void recordTime(Context context, String unionId) {
        if (PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7503,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.putLong(context, "ssp_ad_file", "a_s_i_t_r" + unionId, System.currentTimeMillis());
    }
}
