package org.dorravio.library;

import android.content.Context;
import android.content.Intent;

import org.galsatia.HttpResult;

/**
 * Tells the app that a manual check of the app updates (CoreHandler's MANUAL_CHECK_APP_UPDATE) has
 * finished: CloudUpdater's ACTION_CHECK_FINISHED, marked manual, with the check's result code.
 */
public final class UpdateResultSender {
    private UpdateResultSender() {
    }

    public static void send(Context context, HttpResult<Integer> result) {
        context.sendBroadcast(new Intent(CloudUpdater.ACTION_CHECK_FINISHED).setPackage(context.getPackageName())
                .putExtra("extra_m", true).putExtra("extra_e", result.code).putExtra("extra_d", 0L));
    }
}
