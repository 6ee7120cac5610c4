package com.telbetec.newera.scene.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ads.sdk.ByteCodec;
import com.ads.sdk.LockScreenHelper;
import com.ads.sdk.TriggerType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PhoneStatusWatcher extends BaseReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String actionName;

    public Handler mainHandler;

    static {
        actionName = ByteCodec.decode(new byte[]{});
    }

    public PhoneStatusWatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private boolean isDeviceLocked() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4484, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return LockScreenHelper.isLockerVisible();
    }

    public static boolean isScreenLocked(PhoneStatusWatcher watcher) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{watcher}, null, changeQuickRedirect, true, 4487, new Class[]{PhoneStatusWatcher.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        return watcher.isDeviceLocked();
    }

    private String getScreenOnAction() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4485, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return LockScreenHelper.getUnlockAction();
    }

    @Override
    public void onUnregistered() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4490, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onUnregistered();
        this.mainHandler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 4488, new Class[]{Context.class, Intent.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.equals(action, "android.intent.action.USER_PRESENT")) {
            // Re-check shortly after unlock before reporting the event
            this.mainHandler.postDelayed(new Runnable() {

                                             @Override
                                             public void run() {
                                                 PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4570, new Class[0], Void.TYPE);
                                                 if (patchProxyResult.isSupported) {
                                                     return;
                                                 }
                                                 if (!isScreenLocked(PhoneStatusWatcher.this)) {
                                                     SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent(""));
                                                     return;
                                                 }
                                             }
                                         }
                    , 500L);
        } else if (TextUtils.equals(action, getScreenOnAction()) || TextUtils.equals(action, "com.telbetec.newera.power_scene_close")) {
            if (LockScreenHelper.isLocked(context))
                return;
            SceneEventDispatcher.getInstance().dispatchEvent(toSceneEvent(""));
        }
    }

    public TriggerType toSceneEvent(String action) {
        return TriggerType.UNLOCK;
    }

    @Override
    public IntentFilter createIntentFilter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4489, new Class[0], IntentFilter.class);
        if (patchProxyResult.isSupported) {
            return (IntentFilter) patchProxyResult.result;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        intentFilter.addAction(getScreenOnAction());
        intentFilter.addAction("com.telbetec.newera.power_scene_close");
        return intentFilter;
    }
}
