package com.miletix.filesgo.floatwindow.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ads.sdk.FloatWindowManager;
import com.ads.sdk.AppStateUtils;
import com.ads.sdk.FloatSwitchManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Keeps re-checking the float window for as long as it runs. Because onBind throws, this service
 * can only be started, never bound.
 */
public class StartFloatBallService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Re-checks the float window every 500 ms.
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 43959, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    FloatWindowManager m = FloatWindowManager.getInstance();
                    m.updateOrientation();
                    FloatSwitchManager.checkFloatPermissions(StartFloatBallService.this.getApplicationContext(), m);
                    // Clearing pending ticks before rescheduling leaves at most one in the queue.
                    // Without this, an extra message would start a second, parallel 500 ms chain.
                    StartFloatBallService.this.handler.removeMessages(1);
                    sendEmptyMessageDelayed(1, 500);
                }
            }
        }
    };

    /**
     * Starts the service only when AppStateUtils reports it is not already running.
     */
    public static void startIfNotRunning(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43960, new Class[]{Context.class}, Void.TYPE).isSupported) {
            String serviceClsName = StartFloatBallService.class.getName();
            boolean serviceRunning = AppStateUtils.isServiceRunning(context, serviceClsName);
            if (!serviceRunning) {
                Intent intent = new Intent(context, StartFloatBallService.class);
                context.startService(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 43961, new Class[]{Intent.class}, IBinder.class);
        if (proxy.isSupported) {
            return (IBinder) proxy.result;
        }
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43962, new Class[0], Void.TYPE).isSupported) {
            super.onCreate();
            // Clearing first means a newly created service begins a single loop. The first check
            // runs at once, then again every 500 ms.
            this.handler.removeMessages(1);
            Message m = this.handler.obtainMessage(1);
            m.sendToTarget();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43963, new Class[0], Void.TYPE).isSupported) {
            this.handler.removeMessages(1);
            super.onDestroy();
        }
    }
}
