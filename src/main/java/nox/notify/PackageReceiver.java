package nox.notify;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.miralor.core.AppUpdateReceiver;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

import org.dorravio.library.CloudUpdater;

/**
 * Watches packages being installed or replaced: an installed update is recorded with the cloud
 * updater, and the cleanup of its downloaded file and notification is scheduled.
 */
public class PackageReceiver extends BroadcastReceiver {
    private static PackageReceiver registered;

    public static synchronized void register(Application application) {
        if (registered != null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registered = new PackageReceiver();
        application.registerReceiver(registered, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String pkg = data == null ? null : data.getSchemeSpecificPart();
        if (pkg == null) {
            return;
        }
        UpdateInfo info = UpdateInfoStore.loadUpdateInfo(context, pkg);
        // flags -1: no update of this package is stored
        if (info.flags == -1) {
            return;
        }
        CloudUpdater.onPackageUpgraded(context, pkg);
        AppUpdateReceiver.scheduleUpdate(context, info);
    }
}
