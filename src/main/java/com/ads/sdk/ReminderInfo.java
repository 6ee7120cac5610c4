package com.ads.sdk;

/**
 * Plain holder for one reminder's subscription state, time and type.
 */
public class ReminderInfo {
    public boolean isSubscribe;
    public long time;
    public String type;

    public ReminderInfo(boolean isSubscribe, long time, String type) {
        this.isSubscribe = isSubscribe;
        this.time = time;
        this.type = type;
    }

    @Override
    public String toString() {
        // Used for display and logging only; it is not part of any signature.
        return "Reminder{" +
                "type=" + type +
                ", isSubscribe=" + isSubscribe +
                ", time=" + time +
                '}';
    }
}
