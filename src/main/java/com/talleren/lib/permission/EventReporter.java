package com.talleren.lib.permission;

import android.text.TextUtils;
import android.util.Log;

/** Failure events of the permission library: written to the log, nothing leaves the device. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String event, String... values) {
        Log.w("PermissionEvent", event + " " + TextUtils.join(",", values));
    }
}
