package com.miletix.filesgo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ads.sdk.SwitchGate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * onAgree runs only after SwitchGate reports agreement: either at creation, or when the AGREE
 * action arrives later. Every other action goes to onAction.
 */
public abstract class BaseService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean mAgreed;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Without agreement nothing is set up here, and onAgree waits for the AGREE intent.
        if (!SwitchGate.isAgreed()) {
            return;
        }
        mAgreed = true;
        onAgree();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 44516, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Null intents from sticky restarts, and any intent that arrives before agreement, are
        // dropped. The service still asks to be restarted.
        if (intent != null) {
            final String action = intent.getAction();
            if (!SwitchGate.isAgreed()) {
                return START_STICKY;
            }
            if ("com.miletix.filesgo.service.AGREE".equals(action)) {
                if (!mAgreed) {
                    mAgreed = true;
                    onAgree();
                }
            } else {
                onAction(action, intent);
            }
        }
        return START_STICKY;
    }

    public abstract void onAgree();

    public abstract void onAction(String action, Intent intent);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
