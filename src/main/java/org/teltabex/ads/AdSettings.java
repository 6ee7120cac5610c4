package org.teltabex.ads;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AdConstants;
import com.ads.sdk.AppContext;
import com.ads.sdk.JobController;
import com.ads.sdk.PrefsUtils;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Static entry point. Once the creative id and ad key resolve to non-empty values, they stay
 * cached for the life of the process.
 */
public class AdSettings {
    public static final String sdkId = new String("7181da08-670f-4273-b14e.-a5c6af788d36");
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String cachedAdCreativeId = "";
    private static String cachedAdKey = "";

    public static void initialize(AdConfig adConfig) {
        if (PatchProxy.proxy(new Object[]{adConfig}, null, changeQuickRedirect, true, 13177, new Class[]{AdConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        System.currentTimeMillis();
        // The config is handed to JobController before any lookup is started.
        JobController.getInstance().setConfig(adConfig);
        // With no network at init, nothing is resolved in advance. getAdId then resolves on its
        // first call.
        if (AppContext.isNetworkAvailable()) {
            // Resolve and cache the ad key in the background after a short delay
            Task.delay(6000L).continueWith(new Continuation<Void, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13175, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    // The return value is dropped. The call only fills cachedAdKey.
                    AdSettings.getAdId();
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR);
        }
    }

    public static void setExecutor(ExecutorService executorService) {
        if (PatchProxy.proxy(new Object[]{executorService}, null, changeQuickRedirect, true, 13178, new Class[]{ExecutorService.class}, Void.TYPE).isSupported) {
            return;
        }
        JobController.getInstance().setExecutor(executorService);
    }

    public static void runExternalJob() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PersistableBundleCompat jobExtras = new PersistableBundleCompat();
        jobExtras.putLong("schedule_time_l", 0L);
        jobExtras.putString("from_source_s", "from_external");
        // The job tag and the from_source_s value are both "from_external".
        JobController.getInstance().scheduleJob("from_external", jobExtras);
    }

    public static String getPref(String key, String defaultValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, defaultValue}, null, changeQuickRedirect, true, 13180, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Every preference read goes through the "loki_kws_pref" store. getAllPrefs uses the same
        // store.
        return PrefsUtils.getString(AppContext.getAppContext(), "loki_kws_pref", key, defaultValue);
    }

    public static Map<String, ?> getAllPrefs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13181, new Class[0], Map.class);
        return proxy.isSupported ? (Map) proxy.result : PrefsUtils.getAll(AppContext.getAppContext(), "loki_kws_pref");
    }

    public static String getAdId() {
        String adKey;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13182, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty cache means not yet resolved. Empty results are never cached, so each call
        // repeats the lookup until one succeeds.
        if (!TextUtils.isEmpty(cachedAdKey)) {
            return cachedAdKey;
        }
        String adCreativeId = getAdCreativeId();
        if (!TextUtils.isEmpty(adCreativeId)) {
            // The creative id is the property name in the asset file. The value is trimmed before
            // it is cached and returned.
            adKey = AppContext.getAssetProperty(AdConstants.ASSET_FILE, adCreativeId, "");
            if (!TextUtils.isEmpty(adKey)) {
                adKey = adKey.trim();
                cachedAdKey = adKey;
            }
        } else {
            adKey = "";
        }
        return adKey;
    }

    public static String getAdCreativeId() {
        String creativeId;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13183, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(cachedAdCreativeId)) {
            return cachedAdCreativeId;
        }
        // B_GAD is expected to hold a JSON object with "adcreativeId". Malformed JSON or a missing
        // field gives "", and nothing is cached.
        String pref = getPref("B_GAD", "");
        if (!TextUtils.isEmpty(pref)) {
            try {
                creativeId = new JSONObject(pref).optString("adcreativeId");
            } catch (Exception unused) {
                creativeId = "";
            }
            if (!TextUtils.isEmpty(creativeId)) {
                cachedAdCreativeId = creativeId;
            }
        } else {
            creativeId = "";
        }
        return creativeId;
    }
}
