package com.ads.sdk;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Reports that a screen was opened from one of the app's own notifications, by its name.
 */
public class NotificationReporter {
    public static void report(String notification) {
        AlexReporter.reportEventWithSource(null, "notification_click", notification);
    }

    public static void reportOpened(String notification) {
        AlexReporter.reportEventWithSource(null, "notification_open", notification);
    }
}
