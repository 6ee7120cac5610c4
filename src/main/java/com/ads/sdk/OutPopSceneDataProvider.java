package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.selritec.scanner.base.RubbishCleanScanActivity;

/**
 * What the out-of-app pop-up scenes show and open: the screens of the clean, boost and CPU tools,
 * and the share of memory in use.
 */
public class OutPopSceneDataProvider {
    public static Intent getRubbishCleanIntent(Context context) {
        return sceneIntent(context, RubbishCleanScanActivity.class);
    }

    public static Intent getNotificationBoostScanIntent(Context context) {
        return sceneIntent(context, NotificationBoostActivity.class);
    }

    public static Intent getCpuScanIntent(Context context) {
        return sceneIntent(context, CpuScanActivity.class);
    }

    private static Intent sceneIntent(Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_statistic_constants_from_source", "OutPopScene");
        return intent;
    }

    /** Percent of the device memory in use, 0 when it can't be read. */
    public static long getMemoryUsage() {
        try {
            ActivityManager am = (ActivityManager) SdkRuntime.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info.totalMem <= 0 ? 0 : (info.totalMem - info.availMem) * 100 / info.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }
}
