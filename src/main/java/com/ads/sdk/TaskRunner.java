package com.ads.sdk;

import data.event.model.LogEntry;

/**
 * The user log channel: entries are queued and written to the process's "_ad_sn_v1" file.
 */
public class TaskRunner extends AbBase {
    private static final TaskRunner INSTANCE = new TaskRunner();

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    private TaskRunner() {
    }

    @Override
    public String getTableSuffix() {
        return AdUtils.getProcessName() + "_ad_sn_v1";
    }

    @Override
    public String getChannel() {
        return "ad_ch";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public void record(LogEntry entry) {
        add(entry);
    }

    public void scheduleDelayed(String reason, long delayMs) {
        schedule(reason, delayMs);
    }
}
