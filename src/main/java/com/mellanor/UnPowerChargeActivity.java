package com.mellanor;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnPowerChargeActivity extends BaseChargeActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This flag is set in onCreate and cleared on back, finish or destroy. MellaNorScene
     * reads it when choosing an intent. It is static, so it is shared by all instances, and
     * volatile, so other threads see the latest write.
     */
    public static volatile boolean isShowing = false;

    @Override
    public String getSceneId() {
        return "charge";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 39704, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            isShowing = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39705, new Class[0], Void.TYPE).isSupported) {
            super.onBackPressed();
            isShowing = false;
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39706, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            isShowing = false;
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39707, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            isShowing = false;
        }
    }
}
