package com.miralor.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ads.sdk.PluginInfo;
import com.miralor.core.AppUpdateReceiver;

import nox.notify.PromptActivity;

/**
 * Offers the install once this app's update has been downloaded: the stored update, unless the
 * user chose not to take it, is shown in the prompt.
 */
public class InstallReceiver extends BroadcastReceiver {
    private static InstallReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new InstallReceiver();
        context.registerReceiver(registered,
                new IntentFilter(DownloadEngine.ACTION_DOWNLOAD_SUCCESS(context.getPackageName())));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = intent.getStringExtra("pkg");
        if (pkg == null) {
            pkg = context.getPackageName();
        }
        PluginInfo info = AppUpdateReceiver.getInstance().getVerifiedUpdate(context, pkg);
        if (info != null && info.isUpgradable()) {
            PromptActivity.launch(context, info, "download");
        }
    }
}
