package com.telbetec.newera.scene.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeKeyWatcher extends BaseReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4302, new Class[]{Context.class, Intent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
            String reason = intent.getStringExtra("reason");
            if (reason != null) {
                if (reason.equals("homekey")) {
                    SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent("homekey"));
                } else if (reason.equals("recentapps")) {
                    SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent("recentapps"));
                }
            }
        }
    }

    public TriggerType toSceneEvent(String intentAction) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{intentAction}, this, changeQuickRedirect, false, 4303, new Class[]{String.class}, TriggerType.class);
        if (patchProxyResult.isSupported) {
            return (TriggerType) patchProxyResult.result;
        }
        if (intentAction.equals("homekey"))
            return TriggerType.HOME_KEY;
        if (intentAction.equals("recentapps"))
            return TriggerType.HOME_LONG_KEY;
        return TriggerType.UNSPECIFIED;
    }

    @Override
    public IntentFilter createIntentFilter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4304, new Class[0], IntentFilter.class);
        if (patchProxyResult.isSupported) {
            return (IntentFilter) patchProxyResult.result;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        return intentFilter;
    }
}
