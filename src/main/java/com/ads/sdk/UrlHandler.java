package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.renbezo.UpdateAction;
import com.miralor.core.AppUpdateReceiver;

/**
 * Opens an update URL. It tries the image loader first, then a VIEW intent, and finally
 * StoreOpener with the fallback URL.
 */
public class UrlHandler implements UpdateAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String url;
    private final PluginInfo updateInfo;
    private final String fallbackUrl;

    @Override
    public boolean test(Object params){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6153,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return handle((Context) params);
    }
    public UrlHandler(String url, PluginInfo updateInfo, String fallbackUrl) {
        this.url = url;
        this.updateInfo = updateInfo;
        this.fallbackUrl = fallbackUrl;
    }

    public boolean handle(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6151,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // If the image loader opens the URL, the intent path is skipped entirely.
        if (AppUpdateReceiver.getInstance().getImageLoader().canHandle(context, url)) {
            return true;
        }
        return openViewIntent(context);
    }

    private boolean openViewIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6152,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            StoreOpener storeOpener = new StoreOpener(updateInfo, fallbackUrl);
            return storeOpener.open(context);
        }
    }
}
