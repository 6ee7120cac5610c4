package com.telbetec.newera.scene.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetWatcher extends BaseReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{paramContext, paramIntent}, this, changeQuickRedirect, false, 4451, new Class[]{Context.class, Intent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (isInitialStickyBroadcast())
            return;
        NetworkInfo networkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // Only Wi-Fi connections trigger the event
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
                return;
            SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent(""));
        }
    }

    public TriggerType toSceneEvent(String param1String) {
        return TriggerType.WIFI_CON;
    }

    @Override
    public IntentFilter createIntentFilter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4450, new Class[0], IntentFilter.class);
        if (patchProxyResult.isSupported) {
            return (IntentFilter) patchProxyResult.result;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return intentFilter;
    }
}
