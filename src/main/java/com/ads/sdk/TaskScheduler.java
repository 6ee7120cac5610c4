package com.ads.sdk;

import android.os.SystemClock;

import data.event.model.LogEntry;

import java.io.Serializable;

/**
 * The main analytics channel: queues events and writes them to the process's "_pb_el_v1" file; its
 * page views, heartbeats and session entries go to the session channel, page, live and session
 * times to StatsStorage.
 */
public class TaskScheduler extends AbBase {
    /** A gap of 30 minutes between activities starts a new session. */
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private long lastActive = SystemClock.elapsedRealtime();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    private TaskScheduler() {
    }

    @Override
    public String getTableSuffix() {
        return AdUtils.getProcessName() + "_pb_el_v1";
    }

    @Override
    public String getChannel() {
        return "pb_ch";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public void trackPage(String pageName) {
        add(new LogEntry(pageName, "page"));
    }

    public void wakeUp() {
        schedule("wake", 0L);
    }

    public void uploadNow() {
        post(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    public void sendHeartbeat() {
        add(new LogEntry("heartbeat", String.valueOf(System.currentTimeMillis())));
        schedule("heartbeat", 0L);
    }

    public void logPageUsage(String page, long duration) {
        StatsStorage.addPageTime(page, duration);
    }

    public void logPageSpan(String page, long start, long end) {
        StatsStorage.addLiveSpan(start, end);
    }

    public synchronized void checkSessionTimeout() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastActive >= SESSION_TIMEOUT) {
            add(new LogEntry("session", "timeout"));
        }
        lastActive = now;
    }

    /** Screen-on time that falls in a session is counted as skipped screen time. */
    public void logSessionDuration(long duration) {
        StatsStorage.addSkipScreenTime(duration);
        add(new LogEntry("session_duration", String.valueOf(duration)));
    }

    public void postTriggerDelayed(String reason, long delayMs) {
        schedule(reason, delayMs);
    }

    /**
     * The channel's file holds events only (EventRecord[], as FileRecordStore keeps "pb_el_v1"):
     * its page, heartbeat, session and app entries (LogEntry) go to the session channel's file.
     */
    @Override
    protected void add(Serializable record) {
        if (record instanceof LogEntry) {
            SessionRunner.getInstance().enqueue(record, 0);
        } else {
            super.add(record);
        }
    }
}
