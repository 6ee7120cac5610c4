package com.notification.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The main service's part of the notification scenes: on an unlock, or when the phone-slow scene
 * ("key_napp_phone_slow") is sent to the service, it asks its listener for a process scan, whose
 * result the phone-slow notification is built from.
 */
public class PhoneSlowScanTrigger {

    public interface ScanRequestListener {
        void onScanRequest();
    }

    private final Context context;
    private ScanRequestListener listener;
    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                requestScan();
            }
        }
    };
    private boolean registered;

    public PhoneSlowScanTrigger(Context context) {
        this.context = context;
    }

    public void setListener(ScanRequestListener listener) {
        this.listener = listener;
    }

    public void registerReceivers() {
        if (registered) {
            return;
        }
        context.registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        registered = true;
    }

    public void unregisterReceivers() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            context.unregisterReceiver(unlockReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    public void handleIntent(Intent intent) {
        if (intent != null && "key_napp_phone_slow".equals(intent.getAction())) {
            requestScan();
        }
    }

    private void requestScan() {
        if (listener != null) {
            listener.onScanRequest();
        }
    }
}
