package com.ads.sdk;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Receives identifier callbacks from MdidSdkHelper; this object is passed as the listener.
 */
public class OaidInitializer implements IIdentifierListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IdCallback callback;

    public OaidInitializer(IdCallback idCallback) {
        this.callback = idCallback;
    }

    public interface IdCallback {
    }

    /**
     * The two timestamp reads discard their values, so start only triggers initSdk.
     */
    public void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17719, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        System.currentTimeMillis();
        initSdk(context);
        System.currentTimeMillis();
    }

    /**
     * Returns the code from MdidSdkHelper.InitSdk unless a patch supplies the result.
     */
    public final int initSdk(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17721, new Class[]{Context.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : MdidSdkHelper.InitSdk(context, true, this);
    }
}
