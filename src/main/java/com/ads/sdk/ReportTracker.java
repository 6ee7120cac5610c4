package com.ads.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports junk scans. track marks a scan of a kind as running for its owner, cancelTrack drops
 * it without a result (the owner went away), and reportResult writes a finished scan's outcome
 * to the log; there is no analytics server.
 */
public final class ReportTracker {

    private static final String TAG = "ReportTracker";
    /** Start time of each running scan, by kind and owner. */
    private static final Map<String, Long> running = new HashMap<>();

    private ReportTracker() {
    }

    public static synchronized void track(Context context, String kind, Object owner) {
        running.put(key(kind, owner), System.currentTimeMillis());
    }

    public static synchronized void cancelTrack(Context context, String kind, Object owner) {
        running.remove(key(kind, owner));
    }

    public static void reportResult(Context context, String result, long size, boolean deep, String kind, long duration) {
        Log.i(TAG, "scan " + kind + ": " + result + ", size " + size + ", deep " + deep + ", " + duration + " ms");
    }

    private static String key(String kind, Object owner) {
        return kind + '@' + System.identityHashCode(owner);
    }
}
