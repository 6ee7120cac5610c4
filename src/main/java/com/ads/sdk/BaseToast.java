package com.ads.sdk;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.ToastPresenter;

import java.lang.ref.WeakReference;

/**
 * Keeps at most one of these toasts on screen: a new one cancels the one still showing.
 */
public abstract class BaseToast implements ToastPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The toast is held weakly so a toast that has been dropped, and its context, can still be
     * reclaimed.
     */
    private static WeakReference<Toast> lastToast = new WeakReference(null);

    BaseToast() {
    }

    @Override
    public void show(Context context, PluginInfo PluginInfo) {
        if (PatchProxy.proxy(new Object[]{context, PluginInfo}, this, changeQuickRedirect, false, 5996,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        // The previous toast is cancelled before the next is created, so two toasts never stack
        // up.
        Toast toast = lastToast.get();
        if (toast != null) {
            toast.cancel();
        }
        toast = createToast(context, PluginInfo);
        lastToast = new WeakReference(toast);
        toast.show();
    }

    public Toast createToast(Context context, PluginInfo PluginInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, PluginInfo}, this, changeQuickRedirect, false, 5997,
                new Class[]{Context.class, PluginInfo.class}, Toast.class);
        if (result.isSupported) {
            return (Toast) result.result;
        }
        return Toast.makeText(context, getMessage(context, PluginInfo), Toast.LENGTH_SHORT);
    }

    /**
     * Subclasses override this. An empty message gives a blank default toast.
     */
    public String getMessage(Context context, PluginInfo PluginInfo) {
        return "";
    }
}
