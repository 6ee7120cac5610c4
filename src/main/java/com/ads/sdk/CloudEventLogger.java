package com.ads.sdk;

import android.os.Bundle;

import org.dorravio.library.core.SyncTask;

/** The cloud library's own events (file downloads, experiments), under its category. */
public final class CloudEventLogger {
    public static final String eventCategory = "cloud";
    /** The event id the cloud library reports under (ExperimentCenter sends its events with it too). */
    private static final int EVENT_ID = 84017269;

    public static final CloudEventLogger INSTANCE = new CloudEventLogger();

    private CloudEventLogger() {
    }

    /** The source of a sync, as its events name it: the event that triggered it. */
    public static String getSourceName(SyncTask.Trigger trigger) {
        return trigger != null ? String.valueOf(trigger.type) : null;
    }

    /** A sync's outcome: its result code (negative on failure) and count. */
    public static void logResult(SyncTask.Trigger trigger, String name, int result, int count) {
        Bundle params = new Bundle();
        params.putString("source_s", getSourceName(trigger));
        params.putString("name_s", name);
        params.putLong("result_code_l", result);
        params.putLong("count_l", count);
        logEvent(params, false);
    }

    /** A sync answer: the "name=version" pairs of its modules, the module and entry counts. */
    public static void logUpdate(SyncTask.Trigger trigger, String versions, int modules, int items) {
        Bundle params = new Bundle();
        params.putString("source_s", getSourceName(trigger));
        params.putString("name_s", versions);
        params.putLong("count_l", modules);
        params.putLong("total_l", items);
        logEvent(params, false);
    }

    /** now: sent at once rather than batched; AppContext hands every event on at once. */
    public static void logEvent(Bundle params, boolean now) {
        AppContext.sendEvent(eventCategory, EVENT_ID, params);
    }

    /** An event of the cloud core's own flow (a sync round, a scheduled tick), sent like the others. */
    public static void logEventIfSupported(Bundle params) {
        logEvent(params, false);
    }

    /** A task's outcome under the event that triggered it: its count, or a negative code on failure. */
    public static void logCountValue(SyncTask.Trigger trigger, int value) {
        Bundle params = new Bundle();
        params.putString("flag_s", String.valueOf(trigger.type));
        params.putInt("value_i", value);
        logEvent(params, false);
    }
}
