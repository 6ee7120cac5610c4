package org.lorvaria.mediation.kwad.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ads.sdk.HulkAdConfig;
import com.ads.sdk.ManifestMetaData;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.lorvaria.mediation.openapi.ThirdSDKInitMonitor;
import org.lorvaria.mediation.openapi.HulkSdk;

/**
 * 快手sdk
 */
public class KwadSdk {


    public static ChangeQuickRedirect changeQuickRedirect;

    private static final boolean DEBUG = false;

    private static final String TAG = "Hulk.KwadSdk";

    private static AtomicBoolean sInitialized = new AtomicBoolean(false);

    private static String kwadAppKey;

    KwadSdk() {
    }

    public static final void init(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7225, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // getAndSet claims the one-time init atomically, so concurrent callers return at once;
        // every failure path below clears the flag so a later call can retry.
        if (sInitialized.getAndSet(true)) {
            return;
        }
        try {
            // The key is resolved lazily on the first attempt and then kept in the static field,
            // so a retry reuses it without reading config again.
            if (TextUtils.isEmpty(kwadAppKey)) {
                getKwMobiKey(context);
            }
            if (!TextUtils.isEmpty(kwadAppKey)) {
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(kwadAppKey)
                        .appName(HulkSdk.getOptions().getAppName())
                        .showNotification(true)
                        .debug(DEBUG)
                        .build());
                // Marked as initialized and announced only after KsAdSDK.init returned without
                // throwing.
                ThirdSDKInitMonitor.setInitialized(true);
                context.sendBroadcast(new Intent("android.intent.action.KW_INIT_COMPLETE"));
            } else {
                // No key from config or manifest: clear the flag so init can be attempted again
                // later.
                sInitialized.set(false);
            }
        } catch (Exception e) {
            sInitialized.set(false);
        }

    }

    public static boolean isKwInit() {
        // Reports the flag only, which is set optimistically at entry, so it can read true while
        // init is still running on another thread.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7226, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return sInitialized.get();
    }

    private static void getKwMobiKey(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7227, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(kwadAppKey)) {
            return;
        }
        // The key from HulkAdConfig wins; the manifest meta-data entry is read only when that is
        // empty.
        kwadAppKey = HulkAdConfig.getInstance(context).getKuaishouAppKey();
        if (TextUtils.isEmpty(kwadAppKey)) {
            kwadAppKey = ManifestMetaData.getMetaData(context, "com.kwad.sdk.appKey");
        }
    }
}
