package com.ads.sdk;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

/**
 * Validates analytics events and their parameters before they are reported.
 */
public class AnalyticsEventValidator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SparseArray<String> eventNames = new SparseArray<>();

    /**
     * Accepts only positive odd event IDs, at most 60 parameter keys and parameters that all pass
     * validation, then applies the event filter mode.
     */
    public static boolean logEvent(int eventId, Bundle values) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(eventId), values}, null, changeQuickRedirect,
                true, 13997, new Class[]{int.class, Bundle.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (eventId > 0 && eventId % 2 != 0) {
            if (values != null) {
                // The keys are copied so the loop does not depend on the bundle's own key set.
                Set<String> keys = new HashSet<>(values.keySet());
                if (keys.size() > 60) {
                    AnalyticsReporter.reportCheckResult(eventIdToString(eventId), "undistributed", "count_key", "Greater than 60.", "event");
                    return false;
                }

                boolean isSpecialEvent = isSpecialEvent(eventId);
                // Stops at the first parameter that fails, so later ones are not checked.
                for (String key : keys) {
                    if (!logEventParam(eventId, key, values.get(key), values, isSpecialEvent)) {
                        return false;
                    }
                }
            }

            return isEventAllowed(eventId);
        } else {
            AnalyticsReporter.reportCheckResult(eventIdToString(eventId), "undistributed", "undefined_event", "Event ID must >0 and odd", "event");
            return false;
        }
    }

    private static boolean logEventParam(int eventId, String key, Object value, Bundle values, boolean isSpecialEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(eventId), key, value, values,
                new Byte(isSpecialEvent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13998,
                new Class[]{int.class, String.class, Object.class, Bundle.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String typeName = eventIdToString(eventId);
            return ParamValidator.validateEvent(typeName, eventId, key, value, values, isSpecialEvent);
        }
    }

    public static boolean logEventByName(String eventName, Object value, Bundle tags, Bundle statusValues) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventName, value, tags, statusValues}, null, changeQuickRedirect,
                true, 13999, new Class[]{String.class, Object.class, Bundle.class, Bundle.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            // Status events have no numeric ID, so -1 is passed to produce the type name.
            String typeName = eventIdToString(-1);
            return ParamValidator.validateStatus(typeName, eventName, value, tags, statusValues);
        }
    }

    private static String eventIdToString(int eventId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(eventId)}, null, changeQuickRedirect, true, 14000,
                new Class[]{int.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : String.valueOf(eventId);
    }

    /**
     * Returns true when either URL is missing; throws when both are set, neither is the text
     * "null", and they are equal.
     */
    public static boolean checkUrls(AnalyticsDelegate appContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appContext}, null, changeQuickRedirect, true, 14001,
                new Class[]{AnalyticsDelegate.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (isUrlMissing(appContext)) {
            return true;
        } else {
            String productUrl = appContext.getProductUrl();
            String advUrl = appContext.getAdvUrl();
            // The literal text "null", in any case, counts as empty here.
            boolean isProUrlEmpty = TextUtils.isEmpty(productUrl) || productUrl.equalsIgnoreCase("null");
            boolean isAdvUrlEmpty = TextUtils.isEmpty(advUrl) || advUrl.equalsIgnoreCase("null");
            if (!isProUrlEmpty && !isAdvUrlEmpty && productUrl.equals(advUrl)) {
                throw new IllegalArgumentException("ProductUrl cannot be equal AdvUrl");
            } else {
                return false;
            }
        }
    }

    private static boolean isUrlMissing(AnalyticsDelegate appContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appContext}, null, changeQuickRedirect, true, 14002,
                new Class[]{AnalyticsDelegate.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            String productUrl = appContext.getProductUrl();
            String advUrl = appContext.getAdvUrl();
            if (TextUtils.isEmpty(productUrl)) {
                return true;
            } else {
                return TextUtils.isEmpty(advUrl);
            }
        }
    }

    /**
     * Mode 0 allows every event, mode 1 allows only the listed IDs, mode 2 allows none, and any
     * other value allows all.
     */
    private static boolean isEventAllowed(int eventId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(eventId)}, null, changeQuickRedirect, true, 14003,
                new Class[]{int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            int value = LocalConfigCache.getValue(AppContext.getAppContext());
            if (value == 0) {
                return true;
            } else if (value == 1) {
                // Only these events are allowed in this mode
                switch (eventId) {
                    case 67240565:
                    case 67247733:
                    case 67262581:
                    case 67252085:
                    case 84017781:
                    case 67301493:
                    case 67293045:
                    case 67279221:
                    case 67292789:
                    case 67289461:
                    case 67276405:
                    case 67297397:
                    case 67285621:
                    case 67288693:
                    case 84040821:
                    case 84019829:
                        return true;
                    default:
                        return false;
                }
            } else {
                return value != 2;
            }
        }
    }

    private static boolean isSpecialEvent(int eventId) {
        return eventId == 84047221;
    }
}
