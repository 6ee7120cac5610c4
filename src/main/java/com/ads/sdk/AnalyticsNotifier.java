package com.ads.sdk;

import android.content.Context;

import data.event.model.LogEntry;

/**
 * Records what woke the analytics (screen_on, network_changed) under the app's analytics channel
 * in the session channel's local store. Before analytics is set up (no config) nothing is kept.
 */
public class AnalyticsNotifier {
    public static void notifyTrigger(Context context, AnalyticsDelegate config, String trigger) {
        if (context == null || config == null) {
            return;
        }
        SessionRunner runner = SessionRunner.getInstance();
        runner.record(new LogEntry(trigger, config.getChannel()));
        runner.schedule(trigger, 0L);
    }
}
