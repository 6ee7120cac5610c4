package com.ads.sdk;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.R;
import com.miralor.core.AppUpdateReceiver;

import java.util.concurrent.Callable;

/**
 * Each toast first goes to the image loader's handler. The built-in toast is shown only when that
 * handler returns false.
 */
public class UpdateToasts {
    public static ChangeQuickRedirect changeQuickRedirect;

    static void showToast(Context c, String text) {
        if (PatchProxy.proxy(new Object[]{c, text}, null, changeQuickRedirect, true, 5991,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        // Plain toasts use LENGTH_LONG.
        Toast.makeText(c, text, Toast.LENGTH_LONG).show();
    }


    public static void showInstallToast(Context context, final PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 5992,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        // The application context is captured because the work runs later on the main thread and must
        // not hold onto an Activity.
        final Context appContext = context.getApplicationContext();
        bolts.Task.call(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5999,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Returning true from the handler means it has shown its own toast, so the default
                // is skipped.
                if (AppUpdateReceiver.getInstance().getImageLoader().shouldPreload(appContext, info)) {
                    return null;
                }
                // A new UpdateToast is made each time. The shared weak reference in BaseToast
                // still cancels the one before.
                new UpdateToast().show(appContext, info);
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    public static void showDownloadStartToast(Context context, final PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 5993,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        bolts.Task.call(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6000,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Returning true means the handler took over, so the default download-start toast
                // is skipped.
                if (AppUpdateReceiver.getInstance().getImageLoader().shouldRetry(appContext, info)) {
                    return null;
                }
                showToast(appContext, appContext.getString(R.string.nox_start_download_toast));
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Takes no PluginInfo, because the message does not name an app.
     */
    public static void showManualCheckToast(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5994, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        bolts.Task.call(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6001,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Returning true means the handler took over, so the default manual-check toast is
                // skipped.
                if (AppUpdateReceiver.getInstance().getImageLoader().canShowInstall(appContext)) {
                    return null;
                }
                showToast(appContext, appContext.getString(R.string.nox_manual_check_sj_toast));
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    public static void showNoUpdateToast(Context context, final PluginInfo info) {
        if (PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 5995,
                new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        bolts.Task.call(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public Void call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5998,
                        new Class[0], Object.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Returning true means the handler took over, so the default "no update" toast is
                // skipped.
                if (AppUpdateReceiver.getInstance().getImageLoader().shouldSkip(appContext, info)) {
                    return null;
                }
                showToast(appContext, appContext.getString(R.string.app_update_manual_check_no_update_toast));
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }
}
