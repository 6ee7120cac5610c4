package org.lorvaria.mediation.pangolin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.AdMediaType;
import com.ads.sdk.AdFormat;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.ActivityTracker;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdRequestEvent;
import com.ads.sdk.TrackStage;
import com.ads.sdk.EventDispatcher;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

/**
 * 针对 NATIVE 请求
 */
public class PangolinNativeDrawExpressAd extends BaseCustomNetWork {
    private static final String TAG = "Hulk.PangolinNativeDrawExpressAd";
    public static ChangeQuickRedirect changeQuickRedirect;
    private PangolinDrawNativeExpressLoader pangoLinDrawNativeExpressLoader;
    private static final boolean DEBUG = false;

    @Override
    public void loadAd(Context context, BaseAdParameter baseAdParameter, AdLoadCallback customEventNativeListener) {
        if (PatchProxy.proxy(new Object[]{context, baseAdParameter, customEventNativeListener}, this, changeQuickRedirect, false, 6712, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported)
            return;
        // Casts the generic request and listener to the ad SDK types; the objects passed in must
        // be of those types, or a ClassCastException is thrown.
        loadAd(context, (AdLoadBase) baseAdParameter, (AdLoadListener) customEventNativeListener);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6708, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        super.init(context);
        // The SDK is initialised once for the process, and later instances reuse it.
        if (!TTAdManagerHolder.getInitSuccess()) {
            TTAdManagerHolder.init(context);
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], Void.TYPE).isSupported)
            return;
        // The loader exists only after loadAd has run, so destroy before any load does nothing.
        if (null != pangoLinDrawNativeExpressLoader) {
            pangoLinDrawNativeExpressLoader.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean success = false;
            try {
                // Support depends only on whether the Pangolin SDK class is on the classpath.
                // Throwable is caught so that linkage errors also count as unsupported.
                Class.forName("com.bykv.vk.openvk.TTVfNative");
                success = true;
            } catch (Throwable e) {
            }
            return success;
        }
    }

    public void loadAd(Context context,
                       AdLoadBase adLoadBase,
                       AdLoadListener adLoadListener) {
        if (PatchProxy.proxy(new Object[]{context, adLoadBase, adLoadListener}, this, changeQuickRedirect, false, 6711, new Class[]{Context.class, AdLoadBase.class, AdLoadListener.class}, Void.TYPE).isSupported)
            return;
        // Each load replaces the previous loader without destroying it, so destroy only reaches
        // the latest one.
        pangoLinDrawNativeExpressLoader = new PangolinDrawNativeExpressLoader(context, adLoadBase, adLoadListener);
        pangoLinDrawNativeExpressLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "plnde";
    }

    @Override
    public String getSourceTag() {
        return "pl";
    }

    public static class PangolinDrawNativeExpressLoader extends BaseNativeAdLoader<TTNtExpressObject> {
        static public ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;
        private PangolinDrawExStaticNativeAd mPangolinDrawExStaticNativeAd;
        private TTVfNative mTTAdNative;
        private AdLoadBase mLoadAdBase;

        public PangolinDrawNativeExpressLoader(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
            super(context, adLoadBase, adLoadListener);
            mContext = context;
            mLoadAdBase = adLoadBase;
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6842, new Class[0], Void.TYPE).isSupported)
                return;
            WeakReference<Activity> weakReference = ActivityTracker.getInstance().getTopActivity();
            // With no live top Activity the load simply stops without calling fail, so the
            // listener gets no callback in that case.
            if (weakReference != null && weakReference.get() != null) {
                // The SDK native loader is built from the current Activity rather than the
                // application context.
                mTTAdNative = TTAdManagerHolder.get().createVfNative(weakReference.get());
                // The placement check runs after the loader is created, so an empty placement
                // still creates a loader but never sends a request.
                if (TextUtils.isEmpty(placementId)) {
                    MediationAdError videoError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                    fail(videoError, videoError.message);
                    return;
                }
                loadDrawExpressAd(placementId);
            }
        }

        @Override
        public BaseStaticNativeAd<TTNtExpressObject> onHulkAdSucceed(TTNtExpressObject ad) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 6843, new Class[]{TTNtExpressObject.class}, BaseStaticNativeAd.class);
            if (result.isSupported) {
                return (BaseStaticNativeAd) result.result;
            } else {
                mPangolinDrawExStaticNativeAd = new PangolinDrawExStaticNativeAd(mContext, this, ad);
                return mPangolinDrawExStaticNativeAd;
            }
        }

        @Override
        public boolean onHulkAdError(MediationAdError adError) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], Void.TYPE).isSupported)
                return;
            // The wrapper is built only by succeed; if this is called before success,
            // mPangolinDrawExStaticNativeAd is still null and there is nothing to destroy.
            if (mPangolinDrawExStaticNativeAd != null) {
                mPangolinDrawExStaticNativeAd.onDestroy();
            }
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }

        private void loadDrawExpressAd(String codeId) {
            if (PatchProxy.proxy(new Object[]{codeId}, this, changeQuickRedirect, false, 6845, new Class[]{String.class}, Void.TYPE).isSupported)
                return;
            // A missing ad size fails right away, even for full-screen requests that do not use
            // it.
            if (null == mAdSize) {
                MediationAdError videoError = new MediationAdError(ErrorCode.ADSIZE_EMPTY.code, ErrorCode.ADSIZE_EMPTY.message);
                fail(videoError, videoError.message);
                return;
            }
            float expressViewWidth = 0;
            float expressViewHeight = 0;

            // Full-screen requests ask for the whole display in dp; for example, 1080 px at
            // density 3 becomes 360 dp.
            if (mLoadAdBase.fullScreen) {
                expressViewWidth = (float) TTAdManagerHolder.px2dip(mContext, mContext.getResources().getDisplayMetrics().widthPixels);
                expressViewHeight = (float) TTAdManagerHolder.px2dip(mContext, mContext.getResources().getDisplayMetrics().heightPixels);
            } else {
                // computeExpressAdWidth writes its result into static fields on TTAdManagerHolder,
                // which are read straight away on the next lines, so the two calls must stay
                // together.
                TTAdManagerHolder.computeExpressAdWidth(mContext, mAdMargin, mAdWidth, mAdHeight);
                expressViewWidth = (float) TTAdManagerHolder.expressAdWidthDp;
                expressViewHeight = (float) TTAdManagerHolder.expressAdHeightDp;
            }
            //创建广告请求参数AdSlot,具体参数含义参考文档
            VfSlot adSlot = new VfSlot.Builder()
                    .setCodeId(codeId)
                    .setAdCount(1)
                    .setSupportDeepLink(isSupportDeepLink)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setImageAcceptedSize(640 , 320 )
                    .build();
            //广告请求回调
            mTTAdNative.loadExpressDrawVf(adSlot, new TTVfNative.NtExpressVfListener() {
                @Override
                public void onError(int code, String message) {
                    if (PatchProxy.proxy(new Object[]{code, message}, this, changeQuickRedirect, false, 6951, new Class[]{int.class, String.class}, Void.TYPE).isSupported)
                        return;
                    fail(TTAdManagerHolder.getErrorCode(code, message), "pl:" + code + ":" + message);
                }

                @Override
                public void onNtExpressVnLoad(List<TTNtExpressObject> ads) {
                    if (PatchProxy.proxy(new Object[]{ads}, this, changeQuickRedirect, false, 6952, new Class[]{List.class}, Void.TYPE).isSupported)
                        return;
                    if (ads == null || ads.size() == 0) {
                        MediationAdError videoError = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                        fail(videoError, videoError.message);
                        // A list that comes back empty is reported as no-fill, the same as a null
                        // list, so callers get one error code for "nothing returned".
                        return;
                    }
                    TTNtExpressObject ttVfObject = ads.get(0);
                    if (ttVfObject == null) {
                        MediationAdError videoError = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                        fail(videoError, videoError.message);
                        return;
                    }
                    // Only the first ad is used; setAdCount(1) on the slot asks for exactly one.
                    ttVfObject.setCanInterruptVideoPlay(true);
                    ttVfObject.setExpressInteractionListener(new TTNtExpressObject.ExpressNtInteractionListener() {
                        @Override
                        public void onClicked(View view, int adType) {
                            if (PatchProxy.proxy(new Object[]{view, adType}, this, changeQuickRedirect, false, 6665, new Class[]{View.class, int.class}, Void.TYPE).isSupported)
                                return;

                            // Clicks and impressions can arrive before the wrapper exists, and in
                            // that case they are dropped.
                            if (mPangolinDrawExStaticNativeAd != null) {
                                mPangolinDrawExStaticNativeAd.notifyAdClicked();
                            }
                        }

                        @Override
                        public void onShow(View view, int adType) {
                            if (PatchProxy.proxy(new Object[]{view, adType}, this, changeQuickRedirect, false, 6666, new Class[]{View.class, int.class}, Void.TYPE).isSupported)
                                return;
                            if (mPangolinDrawExStaticNativeAd != null) {
                                mPangolinDrawExStaticNativeAd.notifyAdImpressed();
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            if (PatchProxy.proxy(new Object[]{view, msg, code}, this, changeQuickRedirect, false, 6667, new Class[]{View.class, String.class, int.class}, Void.TYPE).isSupported)
                                return;
                            // A render failure goes through the same fail path as a request error,
                            // with the SDK code and message prefixed by "pl".
                            fail(TTAdManagerHolder.getErrorCode(code, msg), "pl:" + code + ":" + msg);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            if (PatchProxy.proxy(new Object[]{view, width, height}, this, changeQuickRedirect, false, 6668, new Class[]{View.class, float.class, float.class}, Void.TYPE).isSupported)
                                return;
                            //返回view的宽高 单位 dp
                            succeed(ttVfObject);
                            // The wrapper is created inside succeed through onHulkAdSucceed, so
                            // setBannerView must come after succeed; reversing the two would leave
                            // the rendered view unset.
                            if (mPangolinDrawExStaticNativeAd != null)
                                mPangolinDrawExStaticNativeAd.setBannerView(view);
                        }
                    });
                    ttVfObject.render();
                }
            });
        }

        public static class PangolinDrawExStaticNativeAd extends BaseStaticNativeAd<TTNtExpressObject> {
            static public ChangeQuickRedirect changeQuickRedirect;
            private TTNtExpressObject mTTNativeExpressAd;
            private View mBannerView;

            public PangolinDrawExStaticNativeAd(Context context, BaseNativeAdLoader<TTNtExpressObject> loader, TTNtExpressObject expressAd) {
                super(context, loader, expressAd);
                mTTNativeExpressAd = expressAd;
            }

            private void setBannerView(View bannerView) {
                this.mBannerView = bannerView;
            }

            @Override
            public void showDislikeDialog() {

            }

            @Override
            public void onPrepare(NativeAdPrepareParams params, List clickViewList) {
                if (PatchProxy.proxy(new Object[]{params, clickViewList}, this, changeQuickRedirect, false, 6723, new Class[]{NativeAdPrepareParams.class, List.class}, Void.TYPE).isSupported)
                    return;
                // The show call is recorded before any checks, so it is counted even when no view
                // ends up attached.
                notifyCallShowAd();
                if (mTTNativeExpressAd != null && params.adContainer != null) {
                    if (null == mBannerView) {
                        return;
                    }
                    // A view already attached to some parent is not moved, because adding a view
                    // that has a parent throws in Android; the call returns without showing it
                    // again.
                    if (mBannerView.getParent() != null) {
                        Log.d(TAG, "mBannerView getParent = " + mBannerView.getParent().toString());
                        return;
                    }
                    //轮播时间(秒)
                    if (mBaseAdParameter != null && mBaseAdParameter.adRefresh > 0) {
                        // slideIntervalSeconds is in seconds and the SDK takes milliseconds, so 5
                        // becomes 5000. Zero or a negative value leaves the SDK default in place.
                        mTTNativeExpressAd.setSlideIntervalTime(mBaseAdParameter.adRefresh * 1000);
                    }
                    // The container is assumed to hold the app's own layout at index 0, which is
                    // hidden rather than removed so it can come back, and a previous ad view at
                    // index 1, which is dropped.
                    if (params.adContainer.getChildAt(0) != null) {
                        params.adContainer.getChildAt(0).setVisibility(View.GONE);
                    }
                    if (params.adContainer.getChildAt(1) != null) {
                        params.adContainer.removeViewAt(1);
                    }
                    // The earlier parent check means mBannerView cannot be in this container here,
                    // so this removal changes nothing in the shown flow.
                    params.adContainer.removeView(mBannerView);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    params.adContainer.addView(mBannerView, lp);
                    // The download listener is attached only when the interaction type is 4; other
                    // types get no install or download tracking.
                    if (mTTNativeExpressAd.getInteractionType() == 4) {
                        mTTNativeExpressAd.setDownloadListener(mDownloadListener);
                    }
                }
            }

            @Override
            public void onDestroy() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6724, new Class[0], Void.TYPE).isSupported)
                    return;
                if (mTTNativeExpressAd != null) {
                    mTTNativeExpressAd.destroy();
                }
            }

            public void setContentNative(TTNtExpressObject contentNative) {
                if (PatchProxy.proxy(new Object[]{contentNative}, this, changeQuickRedirect, false, 6725, new Class[]{TTNtExpressObject.class}, Void.TYPE).isSupported)
                    return;
                if (contentNative != null) {
                    new ContentBuilder(this, this.mBaseAdParameter)
                            .setBanner(false)
                            .setNative(true)
                            .setCacheEnabled(true)
                            .setCategory(AdMediaType.AD_TYPE_IMAGE)
                            .setPreload(false)
                            .setAllowDownload(true)
                            .setReportEnabled(true)
                            .build();
                }
            }

            @Override
            public long getExpiredTime() {
                // The ad is treated as expired one hour after loading: 60 * 60 * 1000 = 3,600,000
                // ms.
                return 60 * 60 * 1000;
            }

            private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                boolean isDownloadFinish;
                boolean isInstall;

                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (PatchProxy.proxy(new Object[]{totalBytes, currBytes, fileName, appName}, this, changeQuickRedirect, false, 6674, new Class[]{long.class, long.class, String.class, String.class}, Void.TYPE).isSupported)
                        return;

                    PangolinDrawExStaticNativeAd.super.onDownloadFailed(appName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (PatchProxy.proxy(new Object[]{fileName, appName}, this, changeQuickRedirect, false, 6675, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
                        return;
                    // The SDK may report the same install more than once; this flag makes sure the
                    // install event and its timing are sent once per listener.
                    if (isInstall) return;
                    isInstall = true;
                    PangolinDrawExStaticNativeAd.super.onInstalled(appName);
                    if (mBaseAdParameter != null) {
                        // elapsedRealtime is used because it is not affected by wall-clock
                        // changes, which keeps the reported durations consistent.
                        mBaseAdParameter.installTime = SystemClock.elapsedRealtime();
                        EventDispatcher.submit(new AdRequestEvent().fillRequest(mBaseAdParameter, mBaseAdParameter.getInstallDuration(), TrackStage.INSTALLED));
                    }
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (PatchProxy.proxy(new Object[]{totalBytes, fileName, appName}, this, changeQuickRedirect, false, 6676, new Class[]{long.class, String.class, String.class}, Void.TYPE).isSupported)
                        return;
                    // Same one-shot guard for the download-finished event, so DONE tracking is not
                    // duplicated.
                    if (isDownloadFinish) return;
                    isDownloadFinish = true;
                    PangolinDrawExStaticNativeAd.super.onDownloadFinished(appName);
                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.downloadEndTime = SystemClock.elapsedRealtime();
                        EventDispatcher.submit(new AdRequestEvent().fillRequest(mBaseAdParameter, mBaseAdParameter.getDownloadDuration(), TrackStage.DONE));
                    }
                }

            };

        }
    }
}
