package nox.notify;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miralor.core.AppUpdateReceiver;
import com.miralor.core.ImageNotificationHandler;
import com.miralor.core.PromptUpdateHandler;
import com.miralor.update.UpdateDownloader;

/**
 * Receives the update module's own broadcasts: an update request for this app (sent after a check)
 * hands the stored update to the prompt and the notification handlers, whose flags decide which
 * one shows it; the update notification's button actions go to {@link NotifyReceiver}.
 */
public class UpdateReceiver extends BroadcastReceiver {
    private static UpdateReceiver registered;

    public static synchronized void register(Application application) {
        if (registered != null) {
            return;
        }
        String pkg = application.getPackageName();
        IntentFilter filter = new IntentFilter(UpdateDownloader.ACTION_UPDATE_REQUEST);
        for (String suffix : new String[]{".vector.in", ".vector.dp", ".vector.gin", ".vector.oin", ".vector.rno"}) {
            filter.addAction(pkg + suffix);
        }
        registered = new UpdateReceiver();
        application.registerReceiver(registered, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!UpdateDownloader.ACTION_UPDATE_REQUEST.equals(intent.getAction())) {
            new NotifyReceiver().dispatchAction(context, intent);
            return;
        }
        String pkg = intent.getStringExtra(UpdateDownloader.EXTRA_PACKAGE);
        if (!context.getPackageName().equals(pkg)) {
            return;
        }
        String event = intent.getStringExtra(UpdateDownloader.EXTRA_EVENT);
        AppUpdateReceiver receiver = AppUpdateReceiver.getInstance();
        receiver.loadCachedUpdate(context, pkg, new PromptUpdateHandler(context, event));
        receiver.loadCachedUpdate(context, pkg, new ImageNotificationHandler(context, event));
    }
}
