package androidx.core.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the app's keep-alive services running: each broadcast it receives, and each call of
 * startServices, starts the three power services again (a start of a running service is a no-op).
 */
public class PowerExportReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        startServices(context);
    }

    /** Starts the three power services; a start the system refuses (background limits) is skipped. */
    public static void startServices(Context context) {
        Class<?>[] services = {PowerCleanService.class, PowerAssistService.class, PowerOtherService.class};
        for (Class<?> service : services) {
            try {
                context.startService(new Intent(context, service));
            } catch (RuntimeException e) {
                // IllegalStateException or SecurityException: not allowed to start now.
            }
        }
    }
}
