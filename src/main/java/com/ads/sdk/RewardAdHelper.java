package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.AdOptions;
import org.lorvaria.mediation.openapi.RewardAd;

import java.util.Map;

/**
 * Process-wide singleton that loads reward ads and keeps at most one loaded ad per type.
 */
public final class RewardAdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion;

    private static final boolean debug;

    private static volatile RewardAdHelper instance;

    /**
     * Keyed by ad type; a newer load for the same type overwrites the older ad.
     */
    private final ArrayMap<Integer, RewardAd> ads = new ArrayMap<>();

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final boolean getDebug() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45548, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return RewardAdHelper.isDebug();
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking over the volatile field so only one helper is ever created.
         */
        public final RewardAdHelper getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45549, new Class[0], RewardAdHelper.class);
            if (result.isSupported) {
                return (RewardAdHelper) result.result;
            }
            RewardAdHelper rewardAdHelper = RewardAdHelper.getCachedInstance();
            if (rewardAdHelper == null) {
                synchronized (this) {
                    rewardAdHelper = RewardAdHelper.getCachedInstance();
                    if (rewardAdHelper == null) {
                        rewardAdHelper = new RewardAdHelper(null);
                        RewardAdHelper.setCachedInstance(rewardAdHelper);
                    }
                }
            }
            return rewardAdHelper;
        }
    }

    /**
     * Static accessor so the anonymous listener can reach the private map.
     */
    public static final ArrayMap getAds(RewardAdHelper helper) {
        return helper.ads;
    }

    public static final boolean isDebug() {
        return debug;
    }

    public static final RewardAdHelper getCachedInstance() {
        return instance;
    }

    public static final void setCachedInstance(RewardAdHelper helper) {
        RewardAdHelper.instance = helper;
    }

    public final void loadAd(int type, String file, RewardAdCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), file, callback}, this, changeQuickRedirect, false, 45550, new Class[]{int.class, String.class, RewardAdCallback.class}, void.class).isSupported) {
            return;
        }
        // Resolves the position and strategy for this type from asset properties before loading.
        loadAdWithConfig(type, AdConfigs.INSTANCE.getConfig(type, file), callback);
    }

    /**
     * Builds a full-screen reward ad and starts loading; results reach the callback, which may be
     * null.
     */
    private final void loadAdWithConfig(int type, RewardAdBean config, RewardAdCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), config, callback}, this, changeQuickRedirect, false, 45554, new Class[]{int.class, RewardAdBean.class, RewardAdCallback.class}, void.class).isSupported) {
            return;
        }
        AdOptions options = new AdOptions.Builder(MediationAdSize.TYPE_FULL_SCREEN).setEnabled(true).build();
        RewardAd rewardAd = new RewardAd(AppContext.getContext(), config.getPos(), config.getStrategy(), options);
        rewardAd.setAdListener(new RewardAdStateCallback() {

            @Override
            public void notifyState(AdResult baseAd, boolean cached) {
                if (PatchProxy.proxy(new Object[]{baseAd, new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45536, new Class[]{AdResult.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                handleAdLoaded((RewardAd) baseAd, cached);
            }

            @Override
            public void fail(MediationAdError errorCode, AdSource source) {
                if (PatchProxy.proxy(new Object[]{errorCode, source}, this, changeQuickRedirect, false, 45534, new Class[]{MediationAdError.class, AdSource.class}, void.class).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                if (RewardAdHelper.Companion.getDebug()) {
                    Log.d("RewardAdHelper", "\u8bf7\u6c42\u6fc0\u52b1\u5931\u8d25 == " + errorCode);
                }
                RewardAdCallback listener = callback;
                if (listener != null) {
                    listener.onError(errorCode, source);
                }
            }

            // The callback is told of success before the ad is stored, so a takeAd inside
            // onSuccess finds nothing yet.
            public void handleAdLoaded(RewardAd ad, boolean cached) {
                if (PatchProxy.proxy(new Object[]{ad, new Byte(cached ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 45535, new Class[]{RewardAd.class, boolean.class}, void.class).isSupported) {
                    return;
                }
                Intrinsics.checkNotNullParameter(ad, "ad");
                if (RewardAdHelper.Companion.getDebug()) {
                    Log.d("RewardAdHelper", "\u8bf7\u6c42\u6fc0\u52b1\u6210\u529f , \u7b56\u7565=" + config.getStrategy() + ", id=" + config.getPos());
                }
                RewardAdCallback listener = callback;
                if (listener != null) {
                    listener.onSuccess(ad, cached);
                }
                ((Map) RewardAdHelper.getAds(RewardAdHelper.this)).put(type, ad);
            }

            @Override
            public void succeed(AdSource source) {
            }
        });
        rewardAd.load();
    }

    /**
     * Removes and returns the stored ad, so each loaded ad is handed out at most once; null if
     * none.
     */
    public final RewardAd takeAd(int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 45556, new Class[]{int.class}, RewardAd.class);
        if (result.isSupported) {
            return (RewardAd) result.result;
        }
        return this.ads.remove(Integer.valueOf(type));
    }

    static {
        // Debug logging is off, so the log calls never run.
        debug = false;
        Companion = new Companion(null);
    }

    private RewardAdHelper() {
    }

    public RewardAdHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
