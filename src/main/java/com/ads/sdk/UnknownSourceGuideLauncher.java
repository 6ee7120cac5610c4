package com.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import nox.notify.GuideDialogActivity;

/**
 * Sends the user to the install-source settings, then shows the guide on top of them.
 */
public class UnknownSourceGuideLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showGuide(final Context context, final PluginInfo info) {
        if (!PatchProxy.proxy(new Object[]{context, info}, null, changeQuickRedirect, true, 5956, new Class[]{Context.class, PluginInfo.class}, void.class).isSupported) {
            if (InstallSettingsUtils.openUnknownSourceSettings(context)) {
                // The guide starts one second later on the main thread, giving the settings screen
                // time to appear first. If that screen cannot be opened, the plugin install is
                // tried directly instead.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5965, new Class[0], void.class).isSupported) {
                            GuideDialogActivity.start(context, info);
                        }
                    }
                }, 1000);
            } else {
                PluginInstaller.installPluginChecked(context, info, false);
            }
        }
    }

    /**
     * True when this app is not currently allowed to install unknown apps.
     */
    public static boolean needsGuide(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5957, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !InstallSettingsUtils.canInstallUnknownApps(context);
    }
}
