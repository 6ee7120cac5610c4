package com.miletix.filesgo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ads.view.AdOverlayManager;
import com.ads.sdk.InterstitialManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 广告预加载 Service。
 */
public class AdLoadService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context appContext = null;

    public static void startAdLoad(Context context, int adType, int priority) {
        // If a Robust patch handles this method, the patch's result is used and the body below is
        // skipped. The same check opens every method in these services.
        if (PatchProxy.proxy(new Object[]{context, new Integer(adType), new Integer(priority)}, null, changeQuickRedirect, true, 44520, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Category is always 501, the only value onStartCommand acts on. startService can throw,
        // for example when the app may not start background services, and that failure is
        // swallowed.
        try {
            Intent intent = new Intent(context, AdLoadService.class);
            intent.putExtra("key_ads_category", 501);
            intent.putExtra("key_ads_type", adType);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        this.appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 44522, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null intent, as on a sticky restart, loads nothing. The value 1 is START_STICKY.
        if (intent == null) {
            return 1;
        }
        // The defaults 500 and 312 mean an intent without these extras loads nothing. Only
        // category 501 with type 308 triggers the three loads.
        int broadCastType = intent.getIntExtra("key_ads_category", 500);
        int adType = intent.getIntExtra("key_ads_type", 312);
        if (broadCastType == 501) {
            if (308 == adType) {
                AdOverlayManager.getInstance().loadNativeAd(adType, appContext, null, 32);
                AdOverlayManager.getInstance().loadInterstitialAd(702, appContext, null);
                InterstitialManager.getInstance(getApplicationContext()).preloadAd(5);

            }
        }

        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
