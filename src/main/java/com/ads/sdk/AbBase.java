package com.ads.sdk;

import android.content.Context;

import data.event.model.LogEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One analytics channel: records are queued in memory and a scheduled run writes them to the
 * channel's file in the app's files dir (named by getTableSuffix). Nothing leaves the device.
 */
public abstract class AbBase {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    private final List<Serializable> pending = new ArrayList<>();
    private volatile boolean paused;

    protected AbBase() {
    }

    public abstract String getTableSuffix();

    public abstract String getChannel();

    public abstract int getVersion();

    /** Runs a task on the channels' own thread. */
    public void post(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Writes the queued records after delayMs; the reason names what asked for the run. */
    public void schedule(String reason, long delayMs) {
        EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        }, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }

    public void enqueue(Serializable record, int delayMs) {
        add(record);
        schedule(getChannel(), delayMs);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        schedule("resume", 0L);
    }

    protected void add(Serializable record) {
        synchronized (pending) {
            pending.add(record);
        }
    }

    /** Appends the queued records to the channel's file; a paused channel keeps them queued. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    synchronized void flush() {
        Context context = AppContext.getAppContext();
        if (paused || context == null) {
            return;
        }
        List<Serializable> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        // The channel files hold the records as FileRecordStore writes them: EventRecord[] or,
        // on the session channels, LogEntry[].
        boolean saved = batch.get(0) instanceof LogEntry
                ? FileRecordStore.saveLegacyRecords((List) batch, getTableSuffix())
                : FileRecordStore.saveRecords((List) batch, getTableSuffix());
        if (!saved) {
            synchronized (pending) {
                pending.addAll(0, batch);
            }
        }
    }
}
