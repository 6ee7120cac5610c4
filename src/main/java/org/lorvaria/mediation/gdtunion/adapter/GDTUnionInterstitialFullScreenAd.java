package org.lorvaria.mediation.gdtunion.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ads.sdk.AdFormat;
import com.ads.sdk.AbstractInterstitialAd;
import com.ads.sdk.InterstitialEventListener;
import com.ads.sdk.ActivityTracker;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdvertiserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.lang.ref.WeakReference;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseCustomAdParameter;
import org.lorvaria.mediation.gdtunion.uitls.GDTHelper;

public class GDTUnionInterstitialFullScreenAd extends BaseCustomNetWork {

    private static final String TAG = "Hulk.GDTUnionInterstitialFullScreenAd";
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;
    private GDTUnionStaticInterstitialAd mGDTUnionStaticInterstitialAd;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6446, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        GDTHelper.init(context);
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6447, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Destroy is passed on only if a load has created the inner ad; calling destroy before any
        // load does nothing.
        if (mGDTUnionStaticInterstitialAd != null) {
            mGDTUnionStaticInterstitialAd.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6448, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The adapter counts as supported only when the network's UnifiedInterstitialAD class can
        // be loaded; any Throwable during the lookup, such as a missing class or a linkage error,
        // means unsupported.
        try {
            if (Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD") != null) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void loadAd(Context context, BaseAdParameter customAdapterConfiguration, AdLoadCallback f) {
        if (PatchProxy.proxy(new Object[]{context, customAdapterConfiguration, f}, this, changeQuickRedirect, false, 6450, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts assume the caller passes a BaseCustomAdParameter and an
        // InterstitialEventListener; any other type throws ClassCastException here.
        loadAd(context, (BaseCustomAdParameter) customAdapterConfiguration, (InterstitialEventListener) f);
    }

    public void loadAd(Context context, BaseCustomAdParameter customAdapterConfiguration, InterstitialEventListener interstitialEventListener) {
        if (PatchProxy.proxy(new Object[]{context, customAdapterConfiguration, interstitialEventListener}, this, changeQuickRedirect, false, 6449, new Class[]{Context.class, BaseCustomAdParameter.class, InterstitialEventListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each load replaces the held inner ad without destroying the previous one, so destroy()
        // reaches only the latest.
        mGDTUnionStaticInterstitialAd = new GDTUnionStaticInterstitialAd(context, customAdapterConfiguration, interstitialEventListener);
        mGDTUnionStaticInterstitialAd.load();
    }

    @Override
    public String getSourceParseTag() {
        return "txfv";
    }

    @Override
    public String getSourceTag() {
        return "tx";
    }

    public static class GDTUnionStaticInterstitialAd extends AbstractInterstitialAd<UnifiedInterstitialAD> {

        public static ChangeQuickRedirect changeQuickRedirect;
        private UnifiedInterstitialAD mInterstitialAD;
        private Handler mHandler;
        private boolean isAdLoaded = false;

        UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoInit() {
            }

            @Override
            public void onVideoLoading() {
            }

            @Override
            public void onVideoPageOpen() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError(AdError error) {
            }

            @Override
            public void onVideoPageClose() {
            }

            @Override
            public void onVideoReady(long l) {

            }
        };

        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onADReceive() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6485, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // pattern type 2 is a video ad
                if (mInterstitialAD.getAdPatternType() == 2)

                {
                    mInterstitialAD.setMediaListener(mediaListener);
                }
                // isAdLoaded is set before succeed() so that anything succeed() calls sees the ad
                // as ready.
                isAdLoaded = true;
                // The ECPM level is stored as a string on the shared parameter object before
                // succeed(), so whoever handles the success can read it.
                mBaseAdParameter.cost = mInterstitialAD.getECPMLevel();
                succeed(mInterstitialAD);
            }

            @Override
            public void onNoAD(AdError adError) {
                if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 6486, new Class[]{AdError.class}, Void.TYPE).isSupported) {
                    return;
                }
                MediationAdError adErrorX = GDTHelper.getErrorCode(adError);
                // The failure message has the form "tx:<code>:<message>", using the network's own
                // code and text; the mapped MediationAdError carries the shared error code.
                fail(adErrorX, "tx:" + adError.getErrorCode() + ":" + adError.getErrorMsg());

            }

            @Override
            public void onADOpened() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6487, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyAdDisplayed();
            }

            @Override
            public void onADExposure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6488, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                notifyAdExposure();

            }

            @Override
            public void onADClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6489, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                notifyAdClicked();

            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6490, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                notifyAdDismissed();

            }

            @Override
            public void onVideoCached() {
            }
        };


        public GDTUnionStaticInterstitialAd(Context context, BaseCustomAdParameter serverExtras, InterstitialEventListener customEventInterstitialListener) {
            super(context, serverExtras, customEventInterstitialListener);
            this.mContext = context;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6545, new Class[0], AdvertiserInfo.class);
            if (result.isSupported) {
                return (AdvertiserInfo) result.result;
            }

            // The parsed ad data is built once and then cached; it is not rebuilt when a later
            // load replaces mInterstitialAD.
            if (mResolveAdData == null) {
                mResolveAdData = GDTHelper.parseGDTInterstitialFullInfo(mInterstitialAD, mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_INTERSTITIAL;
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6546, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // An empty or null placement id fails at once with PLACEMENTID_EMPTY, and no SDK
            // object is created.
            if (TextUtils.isEmpty(mPlacementId)) {
                MediationAdError adErrorX = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                fail(adErrorX, adErrorX.message);
                return;
            }

            // The loaded flag is cleared before every new request so that a previous ad does not
            // count as ready while the new one loads.
            isAdLoaded = false;
            loadInteractionAd(mPlacementId);
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public AbstractInterstitialAd<UnifiedInterstitialAD> onHulkAdSucceed(UnifiedInterstitialAD unifiedInterstitialAD) {
            // The ad stored on success is the same object that was loaded, so show and
            // getResolveAdData work on that instance.
            this.mInterstitialAD = unifiedInterstitialAD;
            return this;
        }

        @Override
        public void setContentAd(UnifiedInterstitialAD element) {

        }

        @Override
        public boolean isAdLoaded() {
            return isAdLoaded;
        }

        @Override
        public void show() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6547, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (mInterstitialAD != null) {
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                // Showing is posted to the main looper, so show() can be called from any thread;
                // the top Activity is looked up when the Runnable runs, not when show() is called.
                mHandler.post(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6469, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        WeakReference<Activity> weakReference = ActivityTracker.getInstance().getTopActivity();
                        // With no live top Activity the show is dropped silently: notifyCallShowAd
                        // is not called and no failure is reported.
                        if (weakReference == null || weakReference.get() == null) {
                            return;
                        }
                        notifyCallShowAd();
                        mInterstitialAD.showFullScreenAD(weakReference.get());
                    }
                });
                // The ad counts as used as soon as show is called, before the posted Runnable
                // runs, so isAdLoaded reports false even if that Runnable later finds no Activity
                // and shows nothing.
                isAdLoaded = false;
            }
        }

        @Override
        public void onHulkAdDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6548, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // The listener field is cleared, but an ad object already built still holds the
            // listener it was given, so close and destroy below are what stop its callbacks.
            unifiedInterstitialADListener = null;
            if (mInterstitialAD != null) {
                mInterstitialAD.close();
                mInterstitialAD.destroy();
            }
            if (mHandler != null) {
                // Removing all callbacks drops a pending show Runnable, so it cannot show an ad
                // after destroy has run.
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        private void loadInteractionAd(String mPlacementId) {
            if (PatchProxy.proxy(new Object[]{mPlacementId}, this, changeQuickRedirect, false, 6549, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            // The SDK init is checked again here, because load can run on an adapter whose
            // init(Context) was not the one that set up the SDK.
            GDTHelper.checkInit(mContext);
            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getTopActivity();
            if (weakReference == null || weakReference.get() == null) {
                MediationAdError error = new MediationAdError(ErrorCode.ACTIVITY_EMPTY.code, ErrorCode.ACTIVITY_EMPTY.message);
                fail(error, error.message);
                // A missing or collected top Activity fails the load with ACTIVITY_EMPTY, because
                // UnifiedInterstitialAD is built from an Activity and the application Context is
                // not used here.
                return;
            }
            // Any previous ad object is closed and destroyed before a new one is made, so each
            // load starts fresh and the old instance does not keep its listener or Activity.
            if (mInterstitialAD != null) {
                mInterstitialAD.close();
                mInterstitialAD.destroy();
                mInterstitialAD = null;
            }
            if (mInterstitialAD == null) {
                mInterstitialAD = new UnifiedInterstitialAD(weakReference.get(), mPlacementId, unifiedInterstitialADListener);
            }

            VideoOption videoOption2 = new VideoOption.Builder()
                    .setAutoPlayMuted(mBaseAdParameter.autoPlayMuted)
                    .build();
            mInterstitialAD.setVideoOption(videoOption2);
            // Video play policy 1 and the mute flag from the ad parameter are set before
            // loadFullScreenAD, so they apply to this request.
            mInterstitialAD.setVideoPlayPolicy(1);

            mInterstitialAD.loadFullScreenAD();

        }
    }
}
