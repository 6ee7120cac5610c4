package com.miletix.filesgo.wakeup;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.service.DActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity the JPush SDK uses for wake-ups. Behavior comes from DActivity unless a loaded Robust
 * patch takes over a method.
 */
public class JPushWakeUpActivity extends DActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a patch reports the call as supported, the patch has replaced this method and the
        // superclass call is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 44055, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 44056, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }
}
