package com.galmera.locker.sdk;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ads.sdk.OaidHelper;
import com.syvidor.applock.utils.UiUtils;

/**
 * 功能描述：锁屏配置类
 */
public class LockerConfig {

    /**
     * Only an explicit "0" disables this, so a missing or unreadable value counts as enabled.
     */
    public static boolean isCgEnabled() {
        return !TextUtils.equals(PropertyUtils.getString("locker_cg.prop", "cg.e"), "0");
    }

    /**
     * Only an explicit "1" enables forcing; anything else, including a missing value, is off.
     */
    public static boolean isForceEnabled() {
        return TextUtils.equals(PropertyUtils.getString("locker_cg.prop", "force.e"), "1");
    }

    public static boolean isShowBottomEnabled() {
        // The key defaults to "0", so the feature stays off unless the prop says "1".
        return TextUtils.equals(PropertyUtils.getStringOrDefault("locker_cg.prop", "cg.b.f.sh.th.bo.e", "0"), "1");
    }

    /**
     * Same rule as isCgEnabled: on unless the value is exactly "0".
     */
    public static boolean isCgTypeEnabled() {
        return !TextUtils.equals(PropertyUtils.getString("locker_cg.prop", "cg.type"), "0");
    }

    /**
     * The prop holds minutes; "5" gives 300000 ms. Missing, non-numeric or negative values give 0.
     */
    public static long getNetworkPauseMillis() {
        String value = PropertyUtils.getString("locker_cg.prop", "cg.n.u.p.m");
        long minutes = 0;
        if (value != null) {
            try {
                minutes = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        // A negative minute count is clamped to 0 before scaling, so the result is never negative
        // for parseable input.
        return (minutes >= 0 ? minutes : 0) * 60000;
    }

    /**
     * The prop holds seconds; "30" gives 30000 ms. Missing, non-numeric or negative values give 0.
     */
    public static long getAdRefreshIntervalMillis() {
            String value = PropertyUtils.getString("locker_cg.prop", "cg.lo.m.ca.ad.re.interval");
            long seconds = 0;
            if (value != null) {
                try {
                    seconds = Long.parseLong(value);
                } catch (NumberFormatException ignored) {
                }
            }
            return (seconds >= 0 ? seconds : 0) * 1000;
    }

    public static boolean isSwitchOffEnabled() {
        return PropertyUtils.getBoolean("locker_cg.prop", "s.off.b.n.e", false);
    }

    public static boolean isSwitchOnEnabled() {
        return PropertyUtils.getBoolean("locker_cg.prop", "s.on.b.n.e", false);
    }

    public static boolean isTimeSlotLockEnabled() {
        return PropertyUtils.getBoolean("locker_cg.prop", "t.s.l.e", false);
    }

    public static boolean isNotifyFreqRestricted() {
        // This defaults to true, so notification frequency stays restricted when the key is
        // absent.
        return PropertyUtils.getBoolean("locker_cg.prop", "l_n_s_n_f_r_e", true);
    }

    public static boolean isNotifyRefreshFreqEnabled() {
        return PropertyUtils.getBoolean("locker_cg.prop", "l_n_s_r_f_e", false);
    }

    public static boolean isNotifyAutoEnabled() {
        // This defaults to true, unlike most flags here.
        return PropertyUtils.getBoolean("locker_cg.prop", "l_n_s_a_e", true);
    }

    public static long getNotifyShowIntervalMillis() {
        // The prop is in seconds and defaults to 60, which gives 60000 ms.
        return PropertyUtils.getLong("locker_cg.prop", "l_n_s_n_f_r_i_s", 60L) * 1000;
    }

    public static long getNotifyIntervalMillis() {
            // The prop is in seconds and defaults to 10, which gives 10000 ms.
            return PropertyUtils.getLong("locker_cg.prop", "l_n_f_o_c_i_s", 10L) * 1000;
    }

    public static final long getNotifyRetryTimes() {
            // This is a plain count with no unit scaling; it defaults to 3.
            return PropertyUtils.getLong("locker_cg.prop", "l_n_f_r_t", 3L);

    }

    public static final long getNotifyReAlertMillis() {
        // The prop is in seconds and defaults to 10, which gives 10000 ms.
        return PropertyUtils.getLong("locker_cg.prop", "l_n_f_re_a", 10L) * 1000;
    }

    public static boolean isSystemAlertEnabled() {
        return PropertyUtils.getBoolean("locker_cg.prop", "s_u_a_l", false);
    }

    public static boolean isNativeFeedEnabled() {
        // This is on only for an explicit "1".
        return TextUtils.equals(PropertyUtils.getString("locker_cg.prop", "a.f.l.n.f.e"), "1");
    }

    public static boolean isCardRenderEnabled() {
        // This defaults to "1", so card rendering is on unless the prop sets another value.
        return TextUtils.equals(PropertyUtils.getStringOrDefault("locker_cg.prop", "c_r_e_e", "1"), "1");
    }

    public static int getCgLimit(Context context) {
            // The context is not read; the value comes from the prop alone, with a default of
            // 1022.
            return PropertyUtils.getInt("locker_cg.prop", "cg.b.d.f.c", 1022);
    }

    /**
     * The prop value wins when it is non-empty; otherwise the manifest meta-data under the same
     * key is used. Returns null if the package lookup fails.
     */
    public static String getFeedId(Context context) {
            String feedSrvId = PropertyUtils.getString("locker_cg.prop", "com.baidu.sdk.feed.id");
            if (!TextUtils.isEmpty(feedSrvId)) {
                return feedSrvId;
            }
            try {
                Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // metaData is null when the manifest declares no meta-data, and null is then
                // returned.
                return metaData != null ? metaData.getString("com.baidu.sdk.feed.id") : null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return null;
    }

    /**
     * The parsed type, defaulting to 1, is used only when a callback is registered; otherwise the
     * result depends on the state checks alone.
     */
    public static LockerCardType getLockerShowType() {
        String type = PropertyUtils.getString("locker_cg.prop", "locker.show.type");
        int result = 1;
        if (type != null) {
            try {
                result = Integer.parseInt(type);
            } catch (NumberFormatException ignored) {
            }
        }
        if (LockScreenManager.getCallback() != null) {
            return LockScreenManager.getCallback().getStatus(result);
        }
        // If either the app-state or the device check fails, the ad card is shown instead of the
        // no-ad card.
        if (!AppStateChecker.isLocked() || !DeviceChecker.isOppoFamily()) {
            return LockerCardType.CARD_AD;
        }
        return LockerCardType.CARD_NORMAL;
    }

    public static String getBlacklistValue(String uaID) {
        // uaID is passed as the default value, so it is returned when the key is missing.
        return PropertyUtils.getStringOrDefault("locker_cg.prop", "b_a_l_d", uaID);
    }

    public static String getFeedAdPosId() {
        return PropertyUtils.getStringOrDefault("locker_cg.prop", "com.baidu.sdk.feed.adpos.id", "");
    }

    public static String getFeedPlacementId() {
        return PropertyUtils.getStringOrDefault("locker_cg.prop", "com.baidu.sdk.feed.placement.id", "");
    }

    /**
     * An empty or missing link gives "" without building any query.
     */
    public static String getUrl(Context context) {
            String link = PropertyUtils.getString("locker_cg.prop", "cg.b.d.f.u");
            if (TextUtils.isEmpty(link)) {
                return "";
            }
            return appendQueryParams(link, context);
    }

    /**
     * IMEI takes priority over OAID: the OAID is appended only when no device ID is available. Any
     * exception during building turns the whole result into "".
     */
    public static String appendQueryParams(String link, Context context) {
            Uri uri = Uri.parse(link);
            try {
                String imei = DeviceInfoUtil.getDeviceId(context);
                Uri.Builder builder = uri.buildUpon();
                if (!TextUtils.isEmpty(imei)) {
                    String imeiEncode = UiUtils.encryptText(imei);
                    // The MD5 hash is taken of the raw IMEI before encryption, so "im" and "imMd5"
                    // are encrypted separately.
                    String imeiMd5Encode = UiUtils.encryptText(Md5Util.md5(imei));
                    if (!TextUtils.isEmpty(imeiEncode)) builder.appendQueryParameter("im", imeiEncode);
                    if (!TextUtils.isEmpty(imeiMd5Encode)) builder.appendQueryParameter("imMd5", imeiMd5Encode);
                } else {
                    String oaid = OaidHelper.getOaid();
                    // "N/A" is treated as an unavailable OAID.
                    if (!TextUtils.isEmpty(oaid) && !oaid.equals("N/A")) {
                        builder.appendQueryParameter("oaid", oaid);
                        String oaidMd5 = Md5Util.md5(oaid);
                        if (!TextUtils.isEmpty(oaidMd5)) builder.appendQueryParameter("oaidMd5", oaidMd5);
                    }
                }
                // The Android ID is appended on either branch whenever its encrypted form is
                // non-empty.
                String androidId = UiUtils.encryptText(DeviceInfoUtil.getAndroidId(context));
                if (!TextUtils.isEmpty(androidId)) builder.appendQueryParameter("aid", androidId);
                return builder.build().toString();
            } catch (Exception e) {
                return "";
            }
    }
}
