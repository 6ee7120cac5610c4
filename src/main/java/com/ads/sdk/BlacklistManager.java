package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @describe 广告请求黑名单管理
 */

public class BlacklistManager {

    public static ChangeQuickRedirect changeQuickRedirect; 
private static
boolean reachedCount(Context context, String sourceType) {
// Each method first lets a hot-fix patch answer in place of the body.
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, sourceType}, null, changeQuickRedirect, true, 7475, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// A cap of 0 (missing, zero or negative config) means unlimited, so it never blocks.
int maxCount = FilterManager.getInstance(context).getMaxCount(sourceType);
if (maxCount <= 0) {
            return false;
        }

        int currentCount = AdReporter.getShowCount(context, sourceType);
        // Blocks once exposures reach the cap: with a cap of 3, the third exposure already blocks
        // the next request.
        return currentCount >= maxCount;
    }

    private static
boolean reachedCountPos(Context context, String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, posId}, null, changeQuickRedirect, true, 7476, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
int maxCount = FilterManager.getInstance(context).getMaxCountPos(posId);
if (maxCount <= 0) {
            return false;
        }

        int currentCount = AdReporter.getPopupCount(context, posId);
        return currentCount >= maxCount;
    }

    private static
boolean reachedInterval(Context context, String sourceType) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, sourceType}, null, changeQuickRedirect, true, 7477, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// A zero interval disables the spacing check, so no expose time is read.
if (FilterManager.getInstance(context).getIntervalMillis(sourceType) <= 0L) {
            return false;
        }
long lastExposeTime = AdReporter.getLastShowTime(context, sourceType);
long currentIntervalMills = FilterManager.getInstance(context).getIntervalMillis(sourceType);
        // Blocks while the time since the last exposure is at most the interval, so equality still
        // blocks; e.g. last exposure 10 s ago with a 30 s interval gives true.
        return System.currentTimeMillis() - lastExposeTime <= currentIntervalMills;
    }

    private static
boolean reachedIntervalPos(Context context, String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, posId}, null, changeQuickRedirect, true, 7478, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
long currentIntervalMills = FilterManager.getInstance(context).getIntervalPosMillis(posId);
if (currentIntervalMills <= 0L) {
            return false;
        }
// Position variant; the interval is read once here, unlike the source-type version, which reads it
// twice.
long lastExposeTime = AdReporter.getInstallTime(context,posId);
        return System.currentTimeMillis() - lastExposeTime <= currentIntervalMills;
    }

    public static
boolean isPlacementLimitEnabled() {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7479, new Class[0], boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
        return FilterManager.getInstance(AppContext.getAppContext()).isPlacementLimitEnabled();
    }

    private static
boolean isWithinWindow(long endTime) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(endTime)}, null, changeQuickRedirect, true, 7480, new Class[]{long.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// Elapsed time is now minus the session duration; it must be positive and below the configured
// window. A window of 0 can never hold, so no next-prompt filter applies.
long from = AppContext.getSessionDuration();
long to = System.currentTimeMillis() - from;
        return to > 0 && to < endTime;
    }

    public static
boolean isLimited(Context context, String sourceType) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, sourceType}, null, changeQuickRedirect, true, 7481, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// Checks run cheapest-first and stop at the first hit: the next-prompt window, then the exposure
// cap, then the minimum spacing.
if (isWithinWindow(FilterManager.getInstance(context).getNextPromptMillis(sourceType))) {
            return true;
        }
if (reachedCount(context, sourceType)) {
            return true;
        }
if (reachedInterval(context, sourceType)) {
            return true;
        }
        return false;
    }

    public static
boolean isLimitedPos(Context context, String posId) {
PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, posId}, null, changeQuickRedirect, true, 7482, new Class[]{Context.class, String.class}, boolean.class);
if (patchProxyResult.isSupported) {
            return ((Boolean)patchProxyResult.result).booleanValue();
        }
// Same three checks as isLimited, on the per-position config and counters.
if (isWithinWindow(FilterManager.getInstance(context).getNextPromptPosMillis(posId))) {
            return true;
        }
if (reachedCountPos(context, posId)) {
            return true;
        }
if (reachedIntervalPos(context, posId)) {
            return true;
        }
        return false;
    }
}
