package com.ads.sdk;

import android.content.Context;

import data.event.model.LogEntry;

/**
 * Records an app lifecycle event (process_start, app_background, app_foreground) under the
 * app's analytics channel in the main channel's local store. Before analytics is set up (no
 * config) the event is dropped.
 */
public class AppEventSender {
    public static void send(Context context, AnalyticsDelegate config, String event) {
        if (context == null || config == null) {
            return;
        }
        TaskScheduler.getInstance().enqueue(new LogEntry(event, config.getChannel()), 0);
    }
}
