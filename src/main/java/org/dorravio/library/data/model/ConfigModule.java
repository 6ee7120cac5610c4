package org.dorravio.library.data.model;

import com.ads.sdk.Record;

/**
 * One config module of a sync answer (a Record of the answer's root): its name (the title), its
 * sync interval in minutes (the code, as the root's code is the task's interval in minutes) and
 * its version (the count). The table carries no publish time, so it stays 0, which the handler
 * reads as "none was sent".
 */
public final class ConfigModule {
    public final String name;
    public final int intervalMinutes;
    public final int version;
    public final long publishTime;

    public ConfigModule(Record record) {
        this.name = record.getTitle();
        this.intervalMinutes = record.getCode();
        this.version = record.getCount();
        this.publishTime = 0L;
    }
}
