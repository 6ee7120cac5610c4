package org.lorvaria.mediation.kwad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.NativeAdPrepareParams;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

public class KwadDrawNativeVideoAd extends BaseCustomNetWork {
    private static final boolean DEBUG = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    private KwadStaticDrawVideoAd kwadStaticDrawVideoAd;
    private static final String TAG = "Hulk.KwadDrawNativeVideoAd";

    @Override
    public void loadAd(final Context context, BaseAdParameter hulkConfig, AdLoadCallback hulkListener) {
        // Every PatchProxy.proxy check in this file works the same way: if a hot patch handles the
        // call, its result is returned and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, hulkConfig, hulkListener}, this, changeQuickRedirect, false, 7251, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The casts hand the call to the AdLoadBase/AdLoadListener overload, so the Hulk config
        // and listener must be instances of those types or a ClassCastException is thrown.
        loadAd(context, (AdLoadBase) hulkConfig, (AdLoadListener) hulkListener);
    }

    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public String getSourceParseTag() {
        return "kwd";
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7248, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        KwadSdk.init(context);
    }


    @Override
    public boolean isSupport() {
        boolean sdkIsExist = false;
        // A patched answer overrides the class lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7249, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Support means only that the Kwad SDK class can be loaded; any Throwable, including
        // linkage errors, counts as absent.
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            sdkIsExist = true;
        } catch (Throwable e) {
        }
        return sdkIsExist;
    }


    public void loadAd(final Context context, AdLoadBase config, AdLoadListener adLoadListener) {
        if (PatchProxy.proxy(new Object[]{context, config, adLoadListener}, this, changeQuickRedirect, false, 7250, new Class[]{Context.class, AdLoadBase.class, AdLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each load replaces the previous loader, so only the latest request stays referenced
        // here.
        this.kwadStaticDrawVideoAd = new KwadStaticDrawVideoAd(context, config, adLoadListener);
        this.kwadStaticDrawVideoAd.load();
    }

    @Override
    public void destroy() {

    }

    public static class KwadStaticNative extends BaseStaticNativeAd<KsDrawAd> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;
        private KsDrawAd ksDrawAd;

        public KwadStaticNative(Context context, BaseNativeAdLoader baseNativeAdLoader, KsDrawAd ksDrawAd) {
            super(context, baseNativeAdLoader, ksDrawAd);
            this.mContext = context;
            this.ksDrawAd = ksDrawAd;
        }

        @Override
        public AdvertiserInfo getResolveAdData() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7157, new Class[0], AdvertiserInfo.class);
            if (result.isSupported) {
                return (AdvertiserInfo) result.result;
            }
            // Advertiser info is resolved once and cached; later calls return the same object.
            if (mResolveAdData == null) {
                mResolveAdData = KwadInitHelper.getKwadDrawAdAdvertiserInfo(this.ksDrawAd, this.mBaseAdParameter);
            }

            return mResolveAdData;
        }

        public void onPrepare(final NativeAdPrepareParams nativeAdPrepareParams, List clickViewList) {
            if (PatchProxy.proxy(new Object[]{nativeAdPrepareParams, clickViewList}, this, changeQuickRedirect, false, 7158, new Class[]{NativeAdPrepareParams.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The show is reported before the null check, so it is counted even when there is no
            // draw ad to bind.
            notifyCallShowAd();
            if (this.ksDrawAd == null) {
                return;
            }
            // Clicks and impressions come from the SDK callbacks; the video playback events are
            // ignored.
            this.ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7234, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    KwadStaticNative.this.notifyAdClicked();
                }

                public void onAdShow() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7235, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    KwadStaticNative.this.notifyAdImpressed();
                }

                public void onVideoPlayEnd() {
                }

                public void onVideoPlayError() {
                }

                public void onVideoPlayPause() {
                }

                public void onVideoPlayResume() {
                }

                public void onVideoPlayStart() {
                }
            });

            // 绑定播放界面
            View videoView = this.ksDrawAd.getDrawView(this.mContext);
            if (videoView != null) {
                // The draw view may still be attached to an earlier parent, and Android throws if
                // a view with a parent is added again, so it is detached first by clearing that
                // parent.
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeAllViews();
                }
                // Without a container the view is created but never shown.
                if (nativeAdPrepareParams.adContainer != null) {
                    // The container is cleared so that only this ad's view is left in it.
                    nativeAdPrepareParams.adContainer.removeAllViews();
                    nativeAdPrepareParams.adContainer.addView(videoView);
                }
            }
        }

        @Override
        public void onDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7159, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The listener is cleared so SDK callbacks stop reaching this ad; ksDrawAd must be
            // non-null here.
            this.ksDrawAd.setAdInteractionListener(null);
        }

        public void setContentNative(KsDrawAd data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7160, new Class[]{KsDrawAd.class}, Void.TYPE).isSupported) {
                return;
            }
            // The passed draw ad is not read; the builder marks this ad as video without dislike
            // support.
            new ContentBuilder(this, this.mBaseAdParameter).setBanner(false).setNative(true).setSupportDislike(false).setCategory(AdMediaType.AD_TYPE_VIDEO).build();
        }

        public void showDislikeDialog() {
        }
    }

    public static class KwadStaticDrawVideoAd extends BaseNativeAdLoader<KsDrawAd> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public KwadStaticDrawVideoAd(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
            super(context, adLoadBase, adLoadListener);
        }

        @Override
        public void onHulkAdLoad() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7148, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // When the SDK is not ready, init is started for later requests, but this request
            // fails at once with KW_SDK_NOT_INIT instead of waiting for init to finish.
            if (!KwadSdk.isKwInit()) {
                KwadSdk.init(mContext);
                MediationAdError sdkNotInitError = new MediationAdError(
                        ErrorCode.KW_SDK_NOT_INIT.code, ErrorCode.KW_SDK_NOT_INIT.message
                );
                fail(sdkNotInitError, sdkNotInitError.message);
                return;
            }
            try {
                // placementId is parsed as a long, so a non-numeric id throws
                // NumberFormatException inside this try and is reported through fail as no fill.
                KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).adNum(1).build();
                KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.kwad.sdk.api.KsLoadManager.DrawAdListener
                    public void onError(int errorCode, String errorMessage) {
                        if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMessage}, this, changeQuickRedirect, false, 7213, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        MediationAdError fullLoadError = Converts.convertErrorCode(errorCode, errorMessage);
                        // The log message keeps the raw Kwad code and text with a "kw:" prefix,
                        // while the converted error carries the mapped code.
                        fail(fullLoadError, "kw:" + errorCode + ":" + errorMessage);
                    }

                    @Override
                    public void onDrawAdLoad(List<KsDrawAd> adList) {
                        if (PatchProxy.proxy(new Object[]{adList}, this, changeQuickRedirect, false, 7214, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A null or empty list counts as no fill, and only the first ad is used
                        // because the scene asks for adNum(1).
                        if (adList == null || adList.size() <= 0) {
                            fail(new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message), ErrorCode.NETWORK_NO_FILL.message);
                        } else {
                            KsDrawAd mKSDrawAD = adList.get(0);
                            // The ECPM is copied onto the load config before succeed so it is
                            // already set when the success callback runs.
                            if (mLoadAdBase!=null){
                                mLoadAdBase.cost = mKSDrawAD.getECPM();
                            }
                            succeed(mKSDrawAD);
                        }
                    }
                });
            } catch (Exception e) {
                fail(new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message), "kw:" + e.getMessage());
            }
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            // Returning false leaves error handling to the base loader.
            return false;
        }

        @Override
        public BaseStaticNativeAd<KsDrawAd> onHulkAdSucceed(KsDrawAd ad) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 7149, new Class[]{KsDrawAd.class}, BaseStaticNativeAd.class);
            if (result.isSupported) {
                return (BaseStaticNativeAd) result.result;
            }
            // Each loaded draw ad is wrapped in a new KwadStaticNative bound to this loader.
            return new KwadStaticNative(mContext, this, ad);
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }
    }
}
