package com.talleren.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts another installed app by its launcher entry. */
public final class AppOpener {

    private AppOpener() {
    }

    public static boolean open(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            EventReporter.report("open_app_error", packageName);
            return false;
        }
    }
}
