package org.crashrecovery.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import hera.crash.CrashInfo;
import hera.crash.CrashUploader;

/**
 * Sends the report of a crash in the background, from its own process, without asking the user:
 * the crash's CrashInfo comes in the "upload_bean" extra.
 */
public class CrashRecoveryService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final CrashInfo info = intent == null ? null : (CrashInfo) intent.getSerializableExtra("upload_bean");
        if (info == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new CrashUploader(getApplicationContext(), info).uploadAll();
                } finally {
                    stopSelf(startId);
                }
            }
        }, "crash_upload").start();
        return START_NOT_STICKY;
    }
}
