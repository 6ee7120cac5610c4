package com.ads.sdk;

import android.service.notification.StatusBarNotification;

import java.util.LinkedList;

/**
 * Keeps the notifications the listener service saw posted while the notification cleaner is on,
 * newest last, at most MAX_SIZE of them.
 */
public class NotificationCollector {

    private static final int MAX_SIZE = 100;
    private static final NotificationCollector INSTANCE = new NotificationCollector();

    private final LinkedList<StatusBarNotification> posted = new LinkedList<>();

    public static NotificationCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void collect(StatusBarNotification notification) {
        if (notification == null) {
            return;
        }
        posted.add(notification);
        if (posted.size() > MAX_SIZE) {
            posted.removeFirst();
        }
    }
}
