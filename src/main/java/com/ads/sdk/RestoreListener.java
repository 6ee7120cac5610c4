package com.ads.sdk;

import data.event.model.LogEntry;

/**
 * Notes what woke the analytics (0 start, 1 screen on, 2 flag, 3 network) as a bit per cause and
 * logs each trigger to the process's "_tr_v1" file.
 */
public class RestoreListener extends AbBase {
    private static final RestoreListener INSTANCE = new RestoreListener();

    private int flags;

    public static RestoreListener getInstance() {
        return INSTANCE;
    }

    private RestoreListener() {
    }

    @Override
    public String getTableSuffix() {
        return AdUtils.getProcessName() + "_tr_v1";
    }

    @Override
    public String getChannel() {
        return "tr_ch";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public synchronized void markFlag(int cause) {
        flags |= 1 << cause;
    }

    public void trigger(int cause) {
        markFlag(cause);
        add(new LogEntry("trigger", String.valueOf(cause)));
        schedule("trigger", 0L);
    }
}
