package com.pom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.PowerExportReceiver;

import com.ads.sdk.NamedTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public class ScreenReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long lastReceiveTime = 0;

    /**
     * Each call registers a new receiver and starts a new timer. Calling this twice doubles both.
     */
    public static void register(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2815, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        context.registerReceiver(new ScreenReceiver(), filter);
        new NamedTimer("\u200bcom.pom.b").schedule(new TimerTask() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2814, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    PowerExportReceiver.startServices(context);
                } catch (Exception e) {
                }
            }
        }, 0, 60000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2816, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // react at most once every 20 seconds, or when the clock went backwards
        long current = System.currentTimeMillis() - this.lastReceiveTime;
        if (current > 20000 || current < 0) {
            this.lastReceiveTime = System.currentTimeMillis();
            PowerExportReceiver.startServices(context);
        }
    }
}
