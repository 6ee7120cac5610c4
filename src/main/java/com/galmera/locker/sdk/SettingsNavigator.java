package com.galmera.locker.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Handle launching the settings page.
 */
public class SettingsNavigator {
    /**
     * Eagerly created shared instance; pendingTarget is shared state, so callers on different
     * threads can overwrite each other.
     */
    public static SettingsNavigator instance = new SettingsNavigator();
    public int pendingTarget = -1;

    public static SettingsNavigator getInstance() {
        return instance;
    }

    private void dispatchPending(Context context) {
        // Target 8 opens the weather settings with extra_from 0; other known targets pass their
        // source tag; unknown values do nothing.
        switch (pendingTarget) {
            case 8:
                Intent intent = new Intent(context, LockerWeatherSettingActivity.class);
                intent.putExtra("extra_from", 0);
                intent.putExtra("fromSource", "common");
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                LockerEventReporter.getInstance().reportLockerSetting();
                break;
            case 0:
                launchSettings(context, "common");
                break;
            case 3:
                launchSettings(context, "picku");
                break;
            case 1:
                launchSettings(context, "news");
                break;
            case 9:
                launchSettings(context, "new_ui");
                break;
            case 2:
                launchSettings(context, "noad_version");
                break;
            default:
                break;
        }
        // Cleared after dispatch so a later call never replays an old target.
        pendingTarget = -1;
    }

    public static void launchSettings(Context ctx, String fromSource) {
        final Intent intent = new Intent();
        intent.putExtra("fromSource", fromSource);
        intent.setClass(ctx, LockerWeatherSettingActivity.class);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LockerEventReporter.getInstance().reportLockerSetting();
        ctx.startActivity(intent);
    }

    public void openSettings(Context context, int target) {
        pendingTarget = target;
        dispatchPending(context);
    }
}
