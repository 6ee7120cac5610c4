package com.telbetec.newera.scene.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PowerWatcher extends BaseReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4297, new Class[]{Context.class, Intent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("android.intent.action.ACTION_POWER_CONNECTED") || action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent(intent.getAction()));
        }
    }

    public TriggerType toSceneEvent(String intentAction) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intentAction}, this, changeQuickRedirect, false, 4298, new Class[]{String.class}, TriggerType.class);
        if (patchProxyResult.isSupported) {
            return (TriggerType) patchProxyResult.result;
        }
        if (intentAction.equals("android.intent.action.ACTION_POWER_CONNECTED"))
            return TriggerType.CHARGE;
        if (intentAction.equals("android.intent.action.ACTION_POWER_DISCONNECTED"))
            return TriggerType.UN_CHARGE;
        return TriggerType.UNSPECIFIED;
    }

    @Override
    public IntentFilter createIntentFilter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4299, new Class[0], IntentFilter.class);
        if (patchProxyResult.isSupported) {
            return (IntentFilter) patchProxyResult.result;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        intentFilter.setPriority(-1000);
        return intentFilter;
    }
}
