package org.lorvaria.mediation.admob.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.AdFormat;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.MediationImageLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.NativeAdElement;
import com.ads.sdk.NativeAdPrepareParams;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.core.base.AdLoadCallback;

public class AdmobNative extends BaseCustomNetWork {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final boolean DEBUG = false;

    private static final String TAG = "Hulk.AdmobNative";

    @Override
    public void loadAd(Context context, BaseAdParameter adParams, AdLoadCallback listener) {
        if (PatchProxy.proxy(new Object[]{context, adParams, listener}, this, changeQuickRedirect, false, 7116, new Class[]{Context.class, BaseAdParameter.class, AdLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The framework's base types are cast to the SDK load types; a parameter of another type
        // throws ClassCastException here.
        loadAd(context, (AdLoadBase) adParams, (AdLoadListener) listener);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7113, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
    }

    @Override
    public boolean isSupport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        try {
            // Support depends only on whether the AdMob native ad class can be loaded at runtime.
            // Any Throwable, including a missing class, counts as unsupported.
            Class<?> aClass = Class.forName("com.google.android.gms.ads.formats.NativeAd");
            return aClass != null;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getSourceParseTag() {
        return "ab";
    }

    @Override
    public String getSourceTag() {
        return "ab";
    }

    public void loadAd(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
        if (PatchProxy.proxy(new Object[]{context, adLoadBase, adLoadListener}, this, changeQuickRedirect, false, 7115, new Class[]{Context.class, AdLoadBase.class, AdLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new loader is made for every request, so no load state is shared between calls.
        SingleAdmobNativeLoader singleAdmobNativeLoader = new SingleAdmobNativeLoader(context, adLoadBase, adLoadListener);
        singleAdmobNativeLoader.load();
    }

    //************************************        Admob  单图        ********************************************/
    public static class SingleAdmobNativeLoader extends BaseNativeAdLoader<UnifiedNativeAd> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private AdmobStaticNativeAd admobStaticNativeAd;

        private boolean isExecuteOpen;

        private Context mContext;

        private AdLoadBase mLoadAdBase;

        public SingleAdmobNativeLoader(Context context, AdLoadBase loadAdBase, AdLoadListener loadListener) {
            super(context, loadAdBase, loadListener);
            this.mLoadAdBase = loadAdBase;
            mContext = context;
        }

        @Override
        public BaseStaticNativeAd<UnifiedNativeAd> onHulkAdSucceed(UnifiedNativeAd unifiedNativeAd) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{unifiedNativeAd}, this, changeQuickRedirect, false, 7083, new Class[]{UnifiedNativeAd.class}, BaseStaticNativeAd.class);
            if (proxy.isSupported) {
                return (BaseStaticNativeAd) proxy.result;
            }
            // Each successful load replaces the stored wrapper, so click and impression callbacks
            // go to the most recently created one.
            admobStaticNativeAd = new AdmobStaticNativeAd(mContext, this, unifiedNativeAd);
            return admobStaticNativeAd;
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {
        }

        @Override
        public void onHulkAdLoad() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7082, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(mContext, placementId);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    if (PatchProxy.proxy(new Object[]{unifiedNativeAd}, this, changeQuickRedirect, false, 7087, new Class[]{UnifiedNativeAd.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null ad from the SDK is reported as no fill, so the loader always ends in
                    // either succeed or fail.
                    if (unifiedNativeAd != null) {
                        succeed(unifiedNativeAd);
                    } else {
                        MediationAdError error = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                        fail(error, error.message);
                    }
                }
            });
            builder.withAdListener(new AdListener() {

                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAdClicked() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7060, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAdClicked();
                    // Clicks and impressions can arrive before onHulkAdSucceed has created the
                    // wrapper; in that case they are dropped.
                    if (admobStaticNativeAd != null) {
                        admobStaticNativeAd.notifyAdClicked();
                    }
                }

                @Override
                public void onAdImpression() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7061, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    super.onAdImpression();
                    if (admobStaticNativeAd != null) {
                        admobStaticNativeAd.notifyAdImpressed();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7062, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ErrorCode errorCode;
                    // AdMob error codes not listed here map to UNSPECIFIED.
                    switch (i) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            errorCode = ErrorCode.INTERNAL_ERROR;
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            errorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            errorCode = ErrorCode.CONNECTION_ERROR;
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            errorCode = ErrorCode.NETWORK_NO_FILL;
                            break;
                        default:
                            errorCode = ErrorCode.UNSPECIFIED;
                            break;
                    }
                    MediationAdError error = new MediationAdError(errorCode.code, errorCode.message);
                    fail(error, error.message);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }
            });
            // The start-muted choice comes from the load parameters; other video options keep the
            // SDK defaults.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(mLoadAdBase.autoPlayMuted)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setReturnUrlsForImageAssets(false)
                    .build();

            // A plain PublisherAdRequest with no targeting is sent.
            PublisherAdRequest.Builder builder2 = new PublisherAdRequest.Builder();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.build();
            adLoader.loadAd(builder2.build());
        }

        @Override
        public String onParseJsonParameter(String json) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 7084, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return super.onParseJsonParameter(json);
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }
    }

    public static class AdmobStaticNativeAd extends BaseStaticNativeAd<UnifiedNativeAd> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private UnifiedNativeAd admobNative;
        private Context mContext;

        private ImageView mAdIconView;
        private boolean isCheckView = false;
        private HashSet<NativeAdElement> validViewMap;

        public AdmobStaticNativeAd(Context context, BaseNativeAdLoader<UnifiedNativeAd> adLoader, UnifiedNativeAd unifiedNativeAd) {
            super(context, adLoader, unifiedNativeAd);
            this.admobNative = unifiedNativeAd;
            this.mContext = context;
        }

        @Override
        public void onPrepare(final NativeAdPrepareParams nativeAdPrepareParams, List views) {
            if (PatchProxy.proxy(new Object[]{nativeAdPrepareParams, views}, this, changeQuickRedirect, false, 7101, new Class[]{NativeAdPrepareParams.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                // A null or empty list sets isCheckView, which makes setUnifiedNativeAdData
                // register every asset view. Once set, the flag is never cleared, so later calls
                // also register all four views.
                if (views == null || views.isEmpty()) {
                    isCheckView = true;
                }
                // Without a container nothing is bound, and the title, text and CTA views are not
                // filled either.
                if (nativeAdPrepareParams.adContainer != null) {
                    // Wrap the container's first child in a UnifiedNativeAdView so AdMob can track it
                    ViewGroup parentView = nativeAdPrepareParams.adContainer;
                    // Only the first child is moved into the ad view; any later children stay
                    // direct children of the container. With no children, organicListItem is null
                    // and addView throws, which the catch below swallows, so no ad is bound.
                    View organicListItem = parentView.getChildAt(0);
                    UnifiedNativeAdView adView = new UnifiedNativeAdView(getContext());
                    adView.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The item must be detached from its parent before adView.addView, since a
                    // view can have only one parent and addView throws otherwise.
                    parentView.removeView(organicListItem);
                    organicListItem.setTag("9002");
                    adView.setTag("9006");
                    adView.addView(organicListItem);
                    // The ad view is appended after the remaining children rather than put back at
                    // index 0, so in a container with several children the order changes.
                    parentView.addView(adView);
                    if (nativeAdPrepareParams.mediaView != null) {
                        MediaView mediaView = new MediaView(getContext());
                        // These layout params are replaced two lines below by FrameLayout
                        // MATCH_PARENT params, so only the second setting takes effect.
                        mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                        // The media container is cleared so that a reused layout holds only this
                        // one MediaView.
                        nativeAdPrepareParams.mediaView.removeAllViews();
                        mediaView.setLayoutParams(new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        nativeAdPrepareParams.mediaView.addView(mediaView);
                        adView.setMediaView(mediaView);
                    }
                    // mAdIconView is kept only when an icon URL exists, so onDestroy recycles only
                    // views that were actually given an image.
                    if (nativeAdPrepareParams.iconView != null && admobNative != null) {
                        if (!TextUtils.isEmpty(getIconImageUrl())) {
                            mAdIconView = nativeAdPrepareParams.iconView;
                            MediationImageLoader.loadImage(mContext, getIconImageUrl(), nativeAdPrepareParams.iconView);
                        }
                    }
                    if (nativeAdPrepareParams.titleView != null) {
                        TextView titleView = nativeAdPrepareParams.titleView;
                        String title = getTitle();
                        if (titleView != null && title != null) {
                            titleView.setText(title);
                        }
                    }

                    if (nativeAdPrepareParams.textView != null) {
                        TextView textView = nativeAdPrepareParams.textView;
                        String text = getText();
                        if (textView != null && text != null) {
                            textView.setText(text);
                        }
                    }

                    if (nativeAdPrepareParams.callToActionView != null) {
                        TextView ctaView = nativeAdPrepareParams.callToActionView;
                        String callToAction = getCallToAction();
                        if (ctaView != null && callToAction != null) {
                            // A non-null but empty call to action falls back to a fixed label, so
                            // the button is never shown blank. A null value leaves the view
                            // unchanged.
                            if (TextUtils.isEmpty(callToAction)) {
                                ctaView.setText("查看详情");
                            } else {
                                ctaView.setText(callToAction);
                            }
                        }
                    }

                    setUnifiedNativeAdData(nativeAdPrepareParams, adView);
                    // setNativeAd comes after the asset views and media view are registered, so
                    // the SDK sees the full set of views when it binds the ad.
                    adView.setNativeAd(admobNative);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onDestroy() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7102, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Destroying the AdMob ad releases its SDK resources; after this the wrapper must not
            // be bound again.
            if (admobNative != null) {
                admobNative.destroy();
            }
            if (mAdIconView != null) {
                // Recycling the icon only applies when onPrepare loaded an image into it.
                MediationImageLoader.recycle(mContext, mAdIconView);
            }
        }

        @Override
        public void showDislikeDialog() {
        }

        @Override
        public void setContentNative(UnifiedNativeAd unifiedNativeAd) {
            if (PatchProxy.proxy(new Object[]{unifiedNativeAd}, this, changeQuickRedirect, false, 7100, new Class[]{UnifiedNativeAd.class}, Void.TYPE).isSupported) {
                return;
            }
            String callToAction;
            try {
                // A null call to action becomes "", so the empty-text fallback in onPrepare
                // applies to it as well.
                callToAction = TextUtils.isEmpty(unifiedNativeAd.getCallToAction()) ? "" : unifiedNativeAd.getCallToAction();
            } catch (Exception e) {
                callToAction = "";
            }
            // A missing body becomes an empty string. The headline below uses
            // toString, so a null headline throws NullPointerException out of this method.
            String decsription = unifiedNativeAd.getBody() != null ? unifiedNativeAd.getBody() : "";
            String title = unifiedNativeAd.getHeadline().toString();
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            NativeAd.Image icon = unifiedNativeAd.getIcon();
            String imageUrl = null;
            String adIconUrl = null;
            // Only the first image is used. A null list, an empty list, a null first image or a
            // null URI all leave imageUrl null.
            if (images != null && images.size() > 0 && images.get(0) != null) {
                if (images.get(0).getUri() != null) {
                    imageUrl = images.get(0).getUri().toString();
                }
            }
            if (icon != null && icon.getUri() != null) {
                adIconUrl = icon.getUri().toString();
            }
            // The ad is always marked as non-video and clickable, whatever media the loaded ad
            // carries.
            new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter)
                    .setBanner(false)
                    .setNative(true)
                    .setTitle(title)
                    .setCallToAction(callToAction)
                    .setText(decsription)
                    .setIconImage(adIconUrl)
                    .setMainImage(imageUrl)
                    .setCategory(AdMediaType.AD_TYPE_IMAGE)
                    .setClickable(true)
                    .build();
        }

        private void setUnifiedNativeAdData(NativeAdPrepareParams builder, UnifiedNativeAdView adView) {
            if (PatchProxy.proxy(new Object[]{builder, adView}, this, changeQuickRedirect, false, 7103, new Class[]{NativeAdPrepareParams.class, UnifiedNativeAdView.class}, Void.TYPE).isSupported) {
                return;
            }
            // All four asset views are registered when the caller passed no view list, or when
            // validViewMap is null or empty. validViewMap is never filled in this class, so here
            // the else branch runs only if the base class sets it.
            if (isCheckView || validViewMap == null || validViewMap.isEmpty()) {
                adView.setHeadlineView(builder.titleView);
                adView.setBodyView(builder.textView);
                adView.setCallToActionView(builder.callToActionView);
                adView.setIconView(builder.iconView);
            } else {
                if (validViewMap.contains(NativeAdElement.TITLE)) {
                    adView.setHeadlineView(builder.titleView);
                }
                if (validViewMap.contains(NativeAdElement.TEXT)) {
                    adView.setBodyView(builder.textView);
                }
                if (validViewMap.contains(NativeAdElement.CALL_TO_ACTION)) {
                    adView.setCallToActionView(builder.callToActionView);
                }
                if (validViewMap.contains(NativeAdElement.ICON_IMAGE)) {
                    adView.setIconView(builder.iconView);
                }
            }
        }
    }
}
