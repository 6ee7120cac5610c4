package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatefulPresenter extends BaseView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Restoration and the listener call are left entirely to BaseView.onRestore.
     */
    public void restoreState(Bundle savedInstanceState, RestoreListener listener) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, listener}, this, changeQuickRedirect, false, 13761, new Class[]{Bundle.class, RestoreListener.class}, void.class).isSupported) {
            return;
        }
        // 交由父类执行状态恢复
        onRestore(savedInstanceState, listener);
    }
}
