package com.galmera.locker.sdk;

import com.ads.sdk.PropertyUtils;

import android.content.Context;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Every method first offers the call to PatchProxy; when an installed redirect supports it, its
 * result is returned and the body below is skipped.
 */
public class LockerControl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Switch for the locker UI, read from locker_control.prop. It defaults to true when the key is
     * absent.
     */
    public static boolean isUiEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10709, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "ui.e", true);
    }

    /**
     * Decides whether the ad locker is suppressed. A nonzero force mode wins over the user's
     * setting: -1 always returns false and 1 always returns true. Otherwise it returns true only
     * while a user-disabled ad is still inside its close window.
     */
    public static boolean shouldShowAdLocker(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10721, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // getForceAdCloseMode reads the prop file on each call, so the two checks may read it
        // twice. Its result is clamped to -1, 0 or 1, so these two tests and the fall-through
        // cover every value.
        if (getForceAdCloseMode() < 0) {
            return false;
        }
        if (getForceAdCloseMode() > 0) {
            return true;
        }
        if (LockerSettings.isAdEnabled(AppContext.getAppContext())) {
            return false;
        }
        // -1 means the user's choice to close the ad never expires.
        if (getCloseLockerAdMinutes() == -1) {
            return true;
        }
        // The minutes are widened to long before multiplying so large values cannot overflow int.
        // For example, 720 minutes gives 43,200,000 ms, which is 12 hours.
        long millis = ((long) getCloseLockerAdMinutes()) * 60 * 1000;
        long adLastModifyTime = LockerSettings.getAdLastModifyTime(context);
        // The window is counted from the last change of the ad setting. A clock set back before
        // that time makes the difference negative, which keeps the window open.
        if (System.currentTimeMillis() - adLastModifyTime < millis) {
            return true;
        }
        // Once the window has passed, the ad setting is switched back on and persisted, so later
        // calls stop at the isAdEnabled check.
        LockerSettings.setAdEnabled(context, true);
        return false;
    }

    public static boolean isNewsUiEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "news.ui.e", false);
    }

    /**
     * Does the same for the feed locker as shouldShowAdLocker does for ads, but measures the
     * window in hours from the news setting's last change.
     */
    public static boolean shouldShowFeedLocker(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10722, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (getForceFeedAdCloseMode() < 0) {
            return false;
        }
        if (getForceFeedAdCloseMode() > 0) {
            return true;
        }
        boolean isNewsEnabled = LockerSettings.isNewsEnabled(AppContext.getAppContext());
        if (isNewsEnabled) {
            return false;
        }
        // isNewsEnabled is always false by this point, so only the -1 test decides here. -1 means
        // the close never expires.
        if (!isNewsEnabled && getCloseLockerNewsHours() == -1) {
            return true;
        }
        // For example, the default of 1 hour gives 3,600,000 ms. The value is widened to long
        // before multiplying.
        long closeLockerNewsHours = ((long) getCloseLockerNewsHours()) * 60 * 60 * 1000;
        long newsLastModifyTime = LockerSettings.getNewsLastModifyTime(context);
        if (System.currentTimeMillis() - newsLastModifyTime < closeLockerNewsHours) {
            return true;
        }
        // Re-enables news after the window, so later calls return false early.
        LockerSettings.setNewsEnabled(context, true);
        return false;
    }

    public static boolean isFeedSettingUiEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10711, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "feed.setting.ui.e", false);
    }

    public static boolean isAdCloseButtonEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10712, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "show.ad.close.e", true);
    }

    /**
     * Returns -1, 0 or 1. A missing or unparsable value counts as 0, which defers to the user
     * setting.
     */
    public static int getForceAdCloseMode() {
        int i;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10713, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String string = PropertyUtils.getString("locker_control.prop", "force.ad.close.e");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                i = 0;
            }
        } else {
            i = 0;
        }
        // Only -1, 0 and 1 are valid; anything else falls back to 0
        if (i < -1 || i > 1) {
            return 0;
        }
        return i;
    }

    public static int getForceFeedAdCloseMode() {
        int i;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10714, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String string = PropertyUtils.getString("locker_control.prop", "force.feed.ad.close.e");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                i = 0;
            }
        } else {
            i = 0;
        }
        // Out-of-range values fall back to 0, as in getForceAdCloseMode.
        if (i < -1 || i > 1) {
            return 0;
        }
        return i;
    }

    public static boolean isAppLogoShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10715, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "show.app.logo.e", true);
    }

    /**
     * Returns 1 or 2. A missing or unparsable value gives 2, but any other number outside 1..2
     * gives 1, so the two fallbacks differ.
     */
    public static int getCloseLockerType() {
        int i;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10716, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String string = PropertyUtils.getString("locker_control.prop", "close_locker.type");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                i = 2;
            }
        } else {
            i = 2;
        }
        return (i < 1 || i > 2) ? 1 : i;
    }

    /**
     * Defaults to 12 when the key is missing or unparsable, and is never below 1.
     */
    public static int getCloseLockerHours() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10717, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 12;
        String string = PropertyUtils.getString("locker_control.prop", "close_locker_time_hour");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
            }
        }
        if (i >= 1) {
            return i;
        }
        return 1;
    }

    /**
     * Defaults to 720. Values below -1 are clamped to -1, which callers treat as never expiring. 0
     * makes the close window empty.
     */
    public static int getCloseLockerAdMinutes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10718, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 720;
        String string = PropertyUtils.getString("locker_control.prop", "close_locker_ad_m");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
            }
        }
        return i < -1 ? -1 : i;
    }

    /**
     * Defaults to 1. Values below -1 are clamped to -1, meaning never expiring.
     */
    public static int getCloseLockerNewsHours() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10719, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 1;
        String string = PropertyUtils.getString("locker_control.prop", "close_locker_news_h");
        if (string != null) {
            try {
                i = Integer.parseInt(string);
            } catch (NumberFormatException e) {
            }
        }
        return i < -1 ? -1 : i;
    }

    /**
     * Returns true while the user has the locker disabled and the close has not expired. Type 1
     * keeps it closed with no time limit. Any other type reopens it after getCloseLockerHours.
     */
    public static boolean shouldShowNewsLocker() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!LockerConfig.isCgEnabled()) {
            return false;
        }
        boolean isUserLockerEnabled = LockerSettings.isUserLockerEnabled(AppContext.getAppContext());
        if (!isUserLockerEnabled && getCloseLockerType() == 1) {
            return true;
        }
        if (!isUserLockerEnabled) {
            long closeLockerHours = ((long) getCloseLockerHours()) * 60 * 60 * 1000;
            long lastModifyTime = LockerSettings.getLastModifyTime(AppContext.getAppContext());
            if (System.currentTimeMillis() - lastModifyTime < closeLockerHours) {
                return true;
            }
            // The close has expired, so the locker is re-enabled and persisted. The method still
            // returns false on this call.
            LockerSettings.setUserLockerEnabled(AppContext.getAppContext(), true);
        }
        return false;
    }

    public static boolean isNotificationEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10723, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "n.s.a.c.e", false);
    }

    public static boolean isLockerAdScrollClickEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10725, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "locker_ad_scroll_click_e", false);
    }

    public static boolean isLockerWebviewScrollClickEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10726, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "locker_webview_scroll_click_e", false);
    }

    public static boolean isLockerWebviewScreenOnFlashEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10727, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PropertyUtils.getBoolean("locker_control.prop", "locker_webview_screen_on_flash_e", false);
    }

    /**
     * The value is read in seconds and returned in ms. Negative values fall back to 20, so 20 s
     * becomes 20,000 ms. 0 is allowed.
     */
    public static long getLockerWebviewReflashMillis() {
        int refreshSeconds;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10728, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        int configuredSeconds = 20;
        String configValue = PropertyUtils.getString("locker_control.prop", "locker_webview_reflash_time_s");
        if (configValue != null) {
            try {
                configuredSeconds = Integer.parseInt(configValue);
            } catch (NumberFormatException e) {
            }
        }
        if (configuredSeconds >= 0) {
            refreshSeconds = configuredSeconds;
        } else {
            refreshSeconds = 20;
        }
        return ((long) refreshSeconds) * 1000;
    }

    public static String getLockerLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10729, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The label is lower-cased for comparison, and an empty string is used when the key is
        // missing.
        return PropertyUtils.getStringOrDefault("locker_control.prop", "l.a.s.n.c.a.s", "").toLowerCase();
    }
}
