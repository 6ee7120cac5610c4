package org.teltabex.xrg.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.AppContext;

import bolts.Task;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A poller of the activation SDK: it waits, off the main thread, for an id that another SDK writes
 * into a preferences file (performSync), until isSyncEnabled tells that the id was found. It polls
 * when the SDK runs its syncers and whenever its preferences file changes.
 */
abstract class PreferenceSyncer implements Runnable {
    private final AtomicBoolean running = new AtomicBoolean();

    public abstract void performSync();

    /** True once the id was found: no more polling. */
    public abstract boolean isSyncEnabled();

    public abstract String getPrefsName();

    public void startSync() {
        if (!isSyncEnabled() && running.compareAndSet(false, true)) {
            Task.BACKGROUND_EXECUTOR.execute(this);
        }
    }

    @Override
    public void run() {
        try {
            performSync();
        } finally {
            running.set(false);
        }
    }

    /** Listens to its preferences file (the manager holds the syncer: the file keeps only a weak reference). */
    void listen() {
        AppContext.getAppContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this);
    }
}
