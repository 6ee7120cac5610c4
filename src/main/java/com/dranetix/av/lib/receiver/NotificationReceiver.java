package com.dranetix.av.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.AntiVirusManager;
import com.ads.sdk.ProgressListener;
import com.ads.sdk.ScanNotifier;
import com.ads.sdk.NotificationSceneReporter;
import com.ads.sdk.NotificationCanceller;
import com.dranetix.av.lib.helper.AntivirusNotificationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles actions from antivirus notifications: it reports the scene, clears the notifications
 * and, for the update action, starts a database update.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 32428, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported || context == null || intent == null) {
            return;
        }
        // Kept statically so that handleUpdateResult, which runs later without a context, can
        // still post notices.
        appContext = context;
        String action = intent.getAction();
        String keySceneReport = intent.getStringExtra("key_notification");
        if (!TextUtils.isEmpty(keySceneReport)) {
            NotificationSceneReporter.reportScene(keySceneReport);
        }
        // This one is cancelled for every action, not only the update action.
        NotificationCanceller.cancelByKey(context, "key_new_anti_virus_data");
        if ("INTENT_ACTION_AV_UPDATE".equals(action)) {
            registerUpdateCallback();
            ToastUtils.showToast(Toast.makeText(context, "Updating database", Toast.LENGTH_SHORT));
        }
        AntivirusNotificationHelper.getNotificationManager(context).cancel(2002);
    }

    private static void registerUpdateCallback() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AntiVirusManager.enqueueResult(new ProgressListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int result) {
                if (PatchProxy.proxy(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 32391, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                handleUpdateResult(result);
            }
        });
    }

    /**
     * A result of -1 stops here. A result of 0 only marks the update as successful. Any other
     * value also posts the virus-data-updated notice.
     */
    private static void handleUpdateResult(int result) {
        if (PatchProxy.proxy(new Object[]{new Integer(result)}, null, changeQuickRedirect, true, 32430, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || result == -1) {
            return;
        }
        if (result != 0) {
            ScanNotifier.sendVirusUpdatedNotice(appContext);
        }
        AntiVirusManager.markUpdateSuccess(appContext);
    }
}
