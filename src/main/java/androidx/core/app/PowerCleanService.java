package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pom.IFakeService;

/**
 * The keep-alive service that PowerExportReceiver starts (with PowerAssistService and
 * PowerOtherService, which behave the same): it does no work of its
 * own, asks to be restarted when the system stops it, and answers binds with the "fake" binder.
 */
public class PowerCleanService extends Service {
    private final IBinder binder = new IFakeService.Stub() {
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
