package com.renbezo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ads.sdk.PluginInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Opens a plugin's target. Returns true only when an activity was started.
 */
public interface Opener {
    boolean open(Context context, PluginInfo pluginInfo, String str);

    class UrlOpener implements Opener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean open(Context context, PluginInfo info, String path) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, path}, this, changeQuickRedirect, false, 5969, new Class[]{Context.class, PluginInfo.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (!info.hasUrlPrefix()) {
                return false;
            } else {
                Intent launch = new Intent("android.intent.action.VIEW");
                launch.setData(Uri.parse(path));
                launch.addFlags(268435456);
                try {
                    context.startActivity(launch);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    /**
     * Ignores the path argument and opens the plugin's own link instead.
     */
    class DeepLinkOpener implements Opener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean open(Context context, PluginInfo info, String path) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, info, path}, this, changeQuickRedirect, false, 6257, new Class[]{Context.class, PluginInfo.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (!info.hasMarketPrefix()) {
                return false;
            } else {
                Intent launch = new Intent("android.intent.action.VIEW");
                launch.setData(Uri.parse(info.getMarketUrl()));
                launch.addFlags(268435456);
                try {
                    context.startActivity(launch);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }
}
