package org.teltabex.xrg.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import bolts.Task;

import com.ads.sdk.AppContext;
import com.ads.sdk.ClientIdProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.teltabex.ads.AdSettings;

public class ChannelChangeReceiver extends BroadcastReceiver implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static int channelChangeCount = -1;

    private ChannelChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12993, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        Task.BACKGROUND_EXECUTOR.execute(this);
    }

    static void register() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (channelChangeCount == -1) {
            channelChangeCount = 0;
            ChannelChangeReceiver channelChangeReceiver = new ChannelChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AdSettings.sdkId);
            AppContext.getAppContext().registerReceiver(channelChangeReceiver, intentFilter);
            channelChangeReceiver.run();
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String pref = AdSettings.getPref("channel", "");
        String deviceId = AppContext.getDeviceId();
        if (TextUtils.isEmpty(pref) || pref.equals(deviceId)) {
            return;
        }
        channelChangeCount++;
        ClientIdProvider.setChannel(pref);
    }
}
