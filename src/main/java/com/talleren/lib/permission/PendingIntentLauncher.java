package com.talleren.lib.permission;

import android.app.PendingIntent;
import android.content.Context;

/** Starts a PendingIntent, which may open an activity from the background. */
public final class PendingIntentLauncher {

    private PendingIntentLauncher() {
    }

    public static boolean launch(Context context, PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            EventReporter.report("pending_intent_send_error", String.valueOf(context.getPackageName()));
            return false;
        }
    }
}
