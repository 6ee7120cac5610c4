package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BroadcastHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendBroadcastWithExtras(Context context, String action, Bundle bundle) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context, action, bundle}, null, redirect, true, 33265, new Class[]{Context.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // Restricting the intent to this app's own package keeps the broadcast within the app.
        intent.setPackage(context.getPackageName());
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.sendBroadcast(intent);
    }

    public static void notifyUnfamiliarWifi(Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{context}, null, redirect, true, 33266, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The broadcast is sent only when NotificationConfig permits notifying.
        if (NotificationConfig.getInstance().isWifiNotifyEnabled(context)) {
            sendBroadcastWithExtras(context, "com.notification.scene.wifi_unfamiliar", null);
        }
    }
}
