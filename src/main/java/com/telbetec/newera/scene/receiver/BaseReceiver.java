package com.telbetec.newera.scene.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BaseReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onUnregistered() {
    }

    public void onRegistered() {
    }

    public abstract IntentFilter createIntentFilter();

    public final void register() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4467, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            AppContext.getAppContext().registerReceiver(this, createIntentFilter());
        } catch (Exception exception) {
        }
        onRegistered();
    }

    public final void unregister() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4468, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        Context context = AppContext.getAppContext();

        try {
            context.unregisterReceiver(this);
        } catch (Exception exception) {
        }
        onUnregistered();
    }
}
