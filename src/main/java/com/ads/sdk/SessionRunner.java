package com.ads.sdk;

import data.event.model.LogEntry;

/**
 * The session log channel: entries are queued and written to the process's "_se_sn_v1" file.
 */
public class SessionRunner extends AbBase {
    private static final SessionRunner INSTANCE = new SessionRunner();

    public static SessionRunner getInstance() {
        return INSTANCE;
    }

    private SessionRunner() {
    }

    @Override
    public String getTableSuffix() {
        return AdUtils.getProcessName() + "_se_sn_v1";
    }

    @Override
    public String getChannel() {
        return "se_ch";
    }

    @Override
    public int getVersion() {
        return 1;
    }

    public void record(LogEntry entry) {
        add(entry);
    }

    public void postDelayed(String reason, long delayMs) {
        schedule(reason, delayMs);
    }
}
