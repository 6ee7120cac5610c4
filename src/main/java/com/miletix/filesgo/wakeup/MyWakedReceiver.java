package com.miletix.filesgo.wakeup;

import android.content.Context;
import android.content.Intent;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sdk.plus.WakedResultReceiver;

public class MyWakedReceiver extends WakedResultReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onWaked(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 44058, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - App.lastRegisterTime;
        // This report is not gated by JPushLoggerConfig, unlike the JPush receiver, and its first
        // value is empty. Within 15 s of registration it sends "1".
        StatsReporter.reportSourceNameContainer("", "wake_up", (currentTimeMillis <= 0 || currentTimeMillis >= 15000) ? "0" : "1");
    }

    /**
     * Does nothing with the received cid.
     */
    @Override
    public void onReceivedCid(String cid) {
    }
}
