package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's usage events: each call names its event and its parameters, and hands them to
 * AppContext.sendEvent.
 */
public class AdEventReporter {

    private static final String CATEGORY = "AdEventReporter";
    private static final int EVENT_ID = 67240565;

    private static void send(String event, String[] keys, Object[] values) {
        Bundle params = new Bundle();
        params.putString("event", event);
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                params.putString(keys[i], String.valueOf(values[i]));
            }
        }
        AppContext.sendEvent(CATEGORY, EVENT_ID, params);
    }

    /** One native ad event at an ad position, with the ad's unit and texts. */
    public static void report(int position, org.lorvaria.mediation.openapi.MediationNativeAd ad, String action, String title, String description, String source, String callToAction) {
        send("report", new String[]{"position", "unitId", "action", "title", "description", "source", "callToAction"},
                new Object[]{position, ad != null ? ad.getAdUnitId() : null, action, title, description, source, callToAction});
    }

    public static void logAction(String name, String action, String source) {
        send("logAction", new String[]{"name", "action", "source"}, new Object[]{name, action, source});
    }

    public static void logClick(String name, String container, String type, String source) {
        send("logClick", new String[]{"name", "container", "type", "source"}, new Object[]{name, container, type, source});
    }

    public static void logClickEvent(String name, String container, String source) {
        send("logClickEvent", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void logEvent(String name, String container, String source) {
        send("logEvent", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void logEvent(String name, String container, String source, String value) {
        send("logEvent", new String[]{"name", "container", "source", "value"}, new Object[]{name, container, source, value});
    }

    public static void logShowEvent(String name, String container, String source) {
        send("logShowEvent", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void logShowEventWithValue(String name, String container, String source, String value) {
        send("logShowEventWithValue", new String[]{"name", "container", "source", "value"}, new Object[]{name, container, source, value});
    }

    public static void logValue(String name, String from, long value) {
        send("logValue", new String[]{"name", "from", "value"}, new Object[]{name, from, value});
    }

    public static void reportAction(String name, String container, String page) {
        send("reportAction", new String[]{"name", "container", "page"}, new Object[]{name, container, page});
    }

    public static void reportActionEvent(String name, String action, String source) {
        send("reportActionEvent", new String[]{"name", "action", "source"}, new Object[]{name, action, source});
    }

    public static void reportActionTrigger(String name, String action, String trigger, String source, String value) {
        send("reportActionTrigger", new String[]{"name", "action", "trigger", "source", "value"}, new Object[]{name, action, trigger, source, value});
    }

    public static void reportAnimatedItem(String page, String action, String function, String itemId, String placementId, String type, String value) {
        send("reportAnimatedItem", new String[]{"page", "action", "function", "itemId", "placementId", "type", "value"}, new Object[]{page, action, function, itemId, placementId, type, value});
    }

    public static void reportBoostWidgetCreated(String name, String container, String source) {
        send("reportBoostWidgetCreated", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void reportCategoryIdByName(String categoryId, String page, String from, String name) {
        send("reportCategoryIdByName", new String[]{"categoryId", "page", "from", "name"}, new Object[]{categoryId, page, from, name});
    }

    public static void reportEvent(String name, String container, String source) {
        send("reportEvent", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void reportFlaggedStyle(String name, String style, String flag, String source, String value) {
        send("reportFlaggedStyle", new String[]{"name", "style", "flag", "source", "value"}, new Object[]{name, style, flag, source, value});
    }

    public static void reportFullAdEvent(String name, String adId, String event, String page, String icon, String style, String source, String value, String from, String result) {
        send("reportFullAdEvent", new String[]{"name", "adId", "event", "page", "icon", "style", "source", "value", "from", "result"}, new Object[]{name, adId, event, page, icon, style, source, value, from, result});
    }

    public static void reportFullPageEvent(Context context, String name, String container, String page, String source, String value, int position, String type, String result, String extra) {
        send("reportFullPageEvent", new String[]{"name", "container", "page", "source", "value", "position", "type", "result", "extra"}, new Object[]{name, container, page, source, value, position, type, result, extra});
    }

    public static void reportNameBlankSource(String name, String container, String source) {
        send("reportNameBlankSource", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void reportNameContainerSource(String name, String container, String source) {
        send("reportNameContainerSource", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void reportNameIntervalFrom(String name, String from, long interval) {
        send("reportNameIntervalFrom", new String[]{"name", "from", "interval"}, new Object[]{name, from, interval});
    }

    public static void reportNameSource(String name, String source) {
        send("reportNameSource", new String[]{"name", "source"}, new Object[]{name, source});
    }

    public static void reportPageEvent(String name, String page, String source) {
        send("reportPageEvent", new String[]{"name", "page", "source"}, new Object[]{name, page, source});
    }

    public static void reportPageShow(String name, String page, String source) {
        send("reportPageShow", new String[]{"name", "page", "source"}, new Object[]{name, page, source});
    }

    public static void reportPageShowEvent(String name, String page, String source) {
        send("reportPageShowEvent", new String[]{"name", "page", "source"}, new Object[]{name, page, source});
    }

    public static void reportPageSource(String name, String page, String source) {
        send("reportPageSource", new String[]{"name", "page", "source"}, new Object[]{name, page, source});
    }

    public static void reportPhotoEvent(String name, String page, String source) {
        send("reportPhotoEvent", new String[]{"name", "page", "source"}, new Object[]{name, page, source});
    }

    public static void reportResultPageSource(String name, String source) {
        send("reportResultPageSource", new String[]{"name", "source"}, new Object[]{name, source});
    }

    public static void reportShowEvent(String name, String container, String source) {
        send("reportShowEvent", new String[]{"name", "container", "source"}, new Object[]{name, container, source});
    }

    public static void reportSourceName(String source, String name) {
        send("reportSourceName", new String[]{"source", "name"}, new Object[]{source, name});
    }

    /** The end of a scan: its kind, how it ended, how long it took and what it found. */
    public static void reportTargetResult(Context context, String type, String result, long duration, boolean flag, String detail) {
        send("reportTargetResult", new String[]{"type", "result", "duration", "flag", "detail"}, new Object[]{type, result, duration, flag, detail});
    }

    public static void reportTextSource(String name, String container, String text, String source) {
        send("reportTextSource", new String[]{"name", "container", "text", "source"}, new Object[]{name, container, text, source});
    }

    public static void reportTypeActionEvent(String name, String type, String action, String source) {
        send("reportTypeActionEvent", new String[]{"name", "type", "action", "source"}, new Object[]{name, type, action, source});
    }

    public static void reportTypeSourceEvent(String name, String type, String source, String value) {
        send("reportTypeSourceEvent", new String[]{"name", "type", "source", "value"}, new Object[]{name, type, source, value});
    }

    public static void reportTypeStyle(String name, String type, String page, String style, String source) {
        send("reportTypeStyle", new String[]{"name", "type", "page", "style", "source"}, new Object[]{name, type, page, style, source});
    }

    public static void reportTypeStyleDefault(String name, String type, String style, String source, String value) {
        send("reportTypeStyleDefault", new String[]{"name", "type", "style", "source", "value"}, new Object[]{name, type, style, source, value});
    }

    public static void reportTypedSource(String name, String type, String source, String value) {
        send("reportTypedSource", new String[]{"name", "type", "source", "value"}, new Object[]{name, type, source, value});
    }

    public static void reportVirusScan(Context context, String name, String value, String source, int count) {
        send("reportVirusScan", new String[]{"name", "value", "source", "count"}, new Object[]{name, value, source, count});
    }

    public static void reportWindowDuration(String name, String container, String source, long duration) {
        send("reportWindowDuration", new String[]{"name", "container", "source", "duration"}, new Object[]{name, container, source, duration});
    }
}
