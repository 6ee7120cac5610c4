// Stand-in for the entry classes of the WUS wake-up SDK (com.sdk.plus), whose core is not served (only pieces of it ship in src/main/java): the service another app binds or starts to
// wake this one; it keeps no work of its own.
package com.sdk.plus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EnhService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
