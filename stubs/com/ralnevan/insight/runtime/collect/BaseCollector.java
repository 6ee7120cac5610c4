package com.ralnevan.insight.runtime.collect;

import android.content.Context;

import com.ads.sdk.CrashType;
import com.ralnevan.insight.entity.LogEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the base collector of the "insight" crash SDK (not served; only its launch and
 * native collectors ship in src/main/java). A collector fills a log entry step by step; the base
 * step makes the entry when none is given. The SDK sends no report here: a ready entry goes
 * nowhere.
 */
public abstract class BaseCollector {
    protected final Context mContext;
    protected final Map<String, String> mHeaderExtras = new HashMap<>();
    private final CrashType crashType;

    protected BaseCollector(CrashType crashType, Context context, CollectConfig config, CollectListener listener) {
        this.crashType = crashType;
        this.mContext = context;
    }

    public LogEntry fillEntry(int step, LogEntry entry) {
        return entry == null ? new LogEntry() : entry;
    }

    public boolean isRetryable() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public void onEntryReady(LogEntry entry) {
    }

    public int getCrashType() {
        return crashType.ordinal();
    }
}
