package com.ads.sdk;

import data.event.model.LogEntry;

/**
 * The business log channel: entries are queued and written to the process's "_cl_sn_v1" file.
 */
public class Config extends AbBase {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    private Config() {
    }

    @Override
    public String getTableSuffix() {
        return AdUtils.getProcessName() + "_cl_sn_v1";
    }

    @Override
    public String getChannel() {
        return "cl_ch";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public void record(LogEntry entry) {
        add(entry);
    }

    public void recordDelayedEvent(String reason, long delayMs) {
        schedule(reason, delayMs);
    }
}
