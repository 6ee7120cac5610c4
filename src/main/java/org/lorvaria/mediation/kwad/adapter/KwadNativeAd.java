package org.lorvaria.mediation.kwad.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.AdvertiserInfo;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.ClickViewType;
import com.ads.sdk.TextDisplayHelper;
import com.ads.sdk.MediationImageLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.NativeCtaConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.core.base.AdLoadCallback;
import org.lorvaria.mediation.core.base.BaseAdParameter;
import org.lorvaria.mediation.kwad.adapter.util.Converts;

public class KwadNativeAd extends BaseCustomNetWork {


    private static final String TAG = "Hulk.KwadNativeAd";
    private static final boolean DEBUG = false;

    private KwadStaticNativeAd kwadStaticNativeAd;

    @Override
    public void init(Context context) {
        super.init(context);
        KwadSdk.init(context);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isSupport() {
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, BaseAdParameter parameter, AdLoadCallback networkListener) {
        loadAd(context, (AdLoadBase) parameter, (AdLoadListener) networkListener);
    }

    public void loadAd(Context context, AdLoadBase AdLoadBase, AdLoadListener listener) {
        kwadStaticNativeAd = new KwadStaticNativeAd(context, AdLoadBase, listener);
        kwadStaticNativeAd.load();
    }

    @Override
    public String getSourceTag() {
        return "kw";
    }

    @Override
    public String getSourceParseTag() {
        return "kw";
    }

    public static class KwadStaticNativeAd extends BaseNativeAdLoader {

        public KwadStaticNativeAd(Context context, AdLoadBase AdLoadBase, AdLoadListener listener) {
            super(context, AdLoadBase, listener);
        }

        @Override
        public void onHulkAdLoad() {
            // When the SDK is not ready, init is started here but this request fails at once with
            // KW_SDK_NOT_INIT; only a later load can use the initialized SDK.
            if (!KwadSdk.isKwInit()) {
                KwadSdk.init(mContext);
                MediationAdError error = new MediationAdError(ErrorCode.KW_SDK_NOT_INIT.code, ErrorCode.KW_SDK_NOT_INIT.message);
                fail(error, error.message);
                return;
            }
            try {
                // placementId must parse as a long; a NumberFormatException is caught below and
                // reported to the listener through fail.
                KsScene scene = new KsScene.Builder(Long.valueOf(placementId)).adNum(1).build();
                KsAdSDK.getLoadManager().loadNativeAd(scene,
                        new KsLoadManager.NativeAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                MediationAdError error = Converts.convertErrorCode(i, s);
                                fail(error, "kw:" + i + ":" + s);
                            }

                            @Override
                            public void onNativeAdLoad(List<KsNativeAd> list) {
                                // Only the first ad is used, matching adNum(1); a null or empty
                                // list is reported as no fill.
                                if (list != null && list.size() > 0) {
                                    KsNativeAd ad = list.get(0);

                                    // The ecpm is copied onto the load parameters before succeed
                                    // so whatever runs from succeed already sees the price.
                                    if (mLoadAdBase != null) {
                                        mLoadAdBase.cost = ad.getECPM();
                                    }

                                    succeed(ad);
                                } else {
                                    MediationAdError error = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                                    fail(error, ErrorCode.NETWORK_NO_FILL.code);
                                }

                            }
                        });

            } catch (Exception e) {
                MediationAdError error = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                fail(error, "kw:" + e);
            }
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }

        @Override
        public BaseStaticNativeAd onHulkAdSucceed(Object ad) {
            return onHulkAdSucceed((KsNativeAd) ad);
        }

        public BaseStaticNativeAd<KsNativeAd> onHulkAdSucceed(KsNativeAd ad) {
            return new KwadStaticNative(mContext, this, ad);
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            return false;
        }

        @Override
        public void onHulkAdDestroy() {

        }
    }


    public static class KwadStaticNative extends BaseStaticNativeAd {

        private Context mContext;

        private KsNativeAd ksNativeAd;

        private ImageView mMediaView;

        private ImageView mAdIconView;

        private ImageView mLogoView;

        public KwadStaticNative(Context context, BaseNativeAdLoader cloudAdLoader, KsNativeAd data) {
            // The loaded KsNativeAd is both the payload handed to the base class and the object
            // every later call in this class renders from.
            super(context, cloudAdLoader, data);
            mContext = context;
            ksNativeAd = data;
        }


        @Override
        public AdvertiserInfo getResolveAdData() {
            if (mResolveAdData == null) {
                mResolveAdData = KwadInitHelper.getKwadNativeAdAdvertiserInfo(ksNativeAd, mBaseAdParameter);
            }
            return mResolveAdData;
        }

        @Override
        public void onPrepare(NativeAdPrepareParams params, List list) {
            // The show is reported before the null check, so it is counted even when nothing gets
            // bound.
            notifyCallShowAd();
            if (ksNativeAd == null) {
                return;
            }
            List<View> clickViewList = new ArrayList<>();
            if (params.adContainer != null) {
                // collect the views that react to clicks
                clickViewList.addAll(setCTAViews(params));
                // If the CTA config selects no view, the whole main view becomes clickable so the
                // ad is never registered with an empty click list.
                if (clickViewList.size() == 0) {
                    clickViewList.add(params.adContainer);
                }
                ksNativeAd.registerViewForInteraction(params.adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ksNativeAd) {
                        notifyAdImpressed();
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                        return false;
                    }
                });
                // Material type 1 is video, 2 a single image and 3 a group of images; any other
                // type leaves the media area untouched.
                int materialType = ksNativeAd.getMaterialType();
                switch (materialType) {
                    // video
                    case 1: {
                        View videoView = ksNativeAd.getVideoView(mContext, false);
                        if (videoView != null) {
                            // The SDK may hand back a video view still attached to an earlier
                            // parent; a view can only have one parent, so it is detached before
                            // being added here.
                            if (videoView.getParent() != null) {
                                ((ViewGroup) videoView.getParent()).removeAllViews();
                            }
                            if (params.mediaView != null) {
                                params.mediaView.removeAllViews();
                                params.mediaView.addView(videoView);
                            }
                        }

                        break;
                    }
                    // single image, falls back to the app icon
                    case 2:

                        setAndAddView(params);
                        try {
                            // Any exception, including an empty or null image list, falls back to
                            // the app icon in the same media view.
                            MediationImageLoader.loadImageNoAnimation(mContext, ksNativeAd.getImageList().get(0).getImageUrl(), mMediaView);
                        } catch (Exception e) {
                            MediationImageLoader.loadImageNoAnimation(mContext, ksNativeAd.getAppIconUrl(), mMediaView);
                        }

                        break;

                    // several images, the first valid one is shown
                    case 3:
                        setAndAddView(params);
                        List<KsImage> imagelist = ksNativeAd.getImageList();
                        if (imagelist == null || imagelist.isEmpty()) {
                            break;
                        }
                        // The list is read again on each pass rather than through imagelist; only
                        // the first non-null valid image is loaded, and if none is valid the media
                        // view stays blank.
                        for (int i = 0; i < imagelist.size(); i++) {
                            KsImage adImage = ksNativeAd.getImageList().get(i);

                            if (adImage == null || !adImage.isValid()) {
                                continue;
                            }
                            MediationImageLoader.loadImage(mContext, adImage.getImageUrl(), mMediaView);
                            break;

                        }
                        break;
                    default:
                        break;
                }

                if (params.titleView != null) {
                    TextView title = params.titleView;
                    String mTitle = ksNativeAd.getAppName();
                    if ((title != null) && (mTitle != null)) {
                        title.setText(mTitle);
                    }
                }

                if (params.textView != null) {
                    TextView  text = params.textView;
                    String mText = ksNativeAd.getAdDescription();
                    if ((text != null) && (mText != null)) {
                        text.setText(mText);
                    }
                }
                if (params.callToActionView != null) {
                    TextView mBut = params.callToActionView;
                    String mButText = ksNativeAd.getActionDescription();
                    // This test is always true because the enclosing block already checked
                    // callToActionView.
                    if (mBut != null) {
                        mBut.setText(mButText);
                        bindDownloadListener(mBut, ksNativeAd);
                    }
                    // Interaction type 1 is treated as an app download both here and in
                    // bindDownloadListener.
                    boolean isDownload = (ksNativeAd.getInteractionType() == 1);
                    TextDisplayHelper.showText(mContext, mBut, mBaseAdParameter.sourceTag, mBaseAdParameter.placementId, isDownload);
                }

                // The logo is added without clearing the container first, so preparing twice into
                // one container stacks two logos.
                if (params.logoContainer != null && ksNativeAd.getSdkLogo() != null) {

                    FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    logoParams.gravity = Gravity.RIGHT;

                    mLogoView = new ImageView(mContext);
                    mLogoView.setLayoutParams(logoParams);
                    mLogoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    mLogoView.setImageBitmap(ksNativeAd.getSdkLogo());

                    params.logoContainer.addView(mLogoView);
                }

                if (params.iconView != null) {
                    String mIconUrl = getIconImageUrl();
                    // The icon is only handled when getIconImageUrl() is non-empty, but visibility
                    // and the loaded image follow the ad's own app icon URL.
                    if (!TextUtils.isEmpty(mIconUrl)) {

                        // Kept so onDestroy can recycle the image loaded into it.
                        mAdIconView = params.iconView;

                        if (TextUtils.isEmpty(ksNativeAd.getAppIconUrl())) {
                            params.iconView.setVisibility(View.GONE);
                        } else {
                            params.iconView.setVisibility(View.VISIBLE);
                            MediationImageLoader.loadImage(mContext, ksNativeAd.getAppIconUrl(), params.iconView);
                        }
                    }
                }

            }
        }

        /**
         * add the Clickable Views
         */
        private List<View> setCTAViews(NativeAdPrepareParams params) {
            List<View> clickableViews = new ArrayList<>();
            // An empty pid list in the CTA config means every pid matches; otherwise this pid has
            // to appear in it.
            boolean ctaPidConfig = TextUtils.isEmpty(NativeCtaConfig.getInstance(mContext).getPid()) || (mBaseAdParameter != null && NativeCtaConfig.getInstance(mContext).getPid().contains(mBaseAdParameter.placementId));

            if (params != null) {
                Log.d(TAG, "setCTAViews: callToActionView" + params.callToActionView);
                Log.d(TAG, "setCTAViews: mainView" + params.adContainer);
                Log.d(TAG, "setCTAViews: titleView" + params.titleView);
                Log.d(TAG, "setCTAViews: adIconView" + params.iconView);
                Log.d(TAG, "setCTAViews: mediaView" + params.mediaView);
                Log.d(TAG, "setCTAViews: mediaView" + params.mediaView);
            }
            // source control
            if ((mBaseAdParameter != null && NativeCtaConfig.getInstance(mContext).getSource().contains(mBaseAdParameter.sourceTag)) && ctaPidConfig) {
                //config pos control
                if (params.adContainer != null) {
                    if (NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.MAIN_VIEW)) {
                        clickableViews.add(params.adContainer);
                    }
                }

                if (params.mediaView != null) {
                    if (NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.MEDIA_VIEW)) {
                        clickableViews.add(params.mediaView);
                    }
                }
                if (params.iconView != null) {
                    if (NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.ICON_VIEW)) {
                        clickableViews.add(params.iconView);
                    }
                }
                // These three tests use the non-short-circuit &, so the config is read even when
                // the view is null; the result is the same as with &&.
                if (params.titleView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.TITLE_VIEW)) {
                    clickableViews.add(params.titleView);

                }
                if (params.textView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.DESCRIPTION_VIEW)) {
                    clickableViews.add(params.textView);
                }
                if (params.callToActionView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.CTA_VIEW)) {
                    clickableViews.add(params.callToActionView);
                }
            } else {
                if (params.callToActionView != null) {
                    clickableViews.add(params.callToActionView);
                } else {
                    // This may add null when mainView is null; onPrepare only calls here after
                    // checking mainView.
                    clickableViews.add(params.adContainer);

                }
            }
            return clickableViews;
        }

        /**
         * Each call builds a fresh ImageView and replaces all children of the media container with
         * it, so it holds at most one ad image.
         */
        private void setAndAddView(NativeAdPrepareParams params) {
            mMediaView = new ImageView(mContext);
            mMediaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mMediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (params.mediaView != null) {
                params.mediaView.removeAllViews();
                params.mediaView.addView(mMediaView);
            }
        }


        private void bindDownloadListener(TextView call2Action, final KsNativeAd ad) {
            // Download progress only applies to download ads; for other types no listener is set.
            if (ad.getInteractionType() != 1) {
                return;
            }
            ad.setDownloadListener(new KsAppDownloadListener() {

                @Override
                public void onIdle() {
                    if (!TextUtils.isEmpty(ad.getActionDescription())) {
                        call2Action.setText(ad.getActionDescription());
                    } else {
                        call2Action.setText("立即下载");
                    }

                }

                @Override
                public void onDownloadStarted() {

                }

                @Override
                public void onProgressUpdate(int progress) {
                    // Progress is shown as "n/100", for example 42 shows "42/100".
                    call2Action.setText(String.format("%s/100", progress));
                }

                @Override
                public void onDownloadFinished() {
                    call2Action.setText("立即安装");
                }

                @Override
                public void onDownloadFailed() {
                }

                @Override
                public void onInstalled() {
                    call2Action.setText("立即打开");
                }
            });
        }

        @Override
        public void showDislikeDialog() {

        }

        @Override
        public void onDestroy() {
            // The download listener is cleared so SDK callbacks stop reaching the CTA TextView
            // once the ad is destroyed; ksNativeAd must be non-null at this point.
            ksNativeAd.setDownloadListener(null);
            if (mMediaView != null) {
                MediationImageLoader.recycle(mContext, mMediaView);
            }
            if (mAdIconView != null) {
                MediationImageLoader.recycle(mContext, mAdIconView);
            }
        }

        @Override
        public void setContentNative(Object data) {
            setContentNative((KsNativeAd) data);
        }

        public void setContentNative(KsNativeAd data) {
            // The main image URL is left null and video set to false, whatever the material type,
            // so media is drawn only in onPrepare.
            BaseStaticNativeAd.ContentBuilder builder = new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter)
                    .setBanner(false)
                    .setNative(true)
                    .setText(data.getAdDescription())
                    .setCallToAction(getCall2ActionContent())
                    .setTitle(data.getAppName())
                    .setIconImage(data.getAppIconUrl())
                    .setMainImage(null)
                    .setCategory(AdMediaType.AD_TYPE_IMAGE)
                    .setSupportDislike(true);
            builder.build();

        }

        /**
         * The ad's own action text comes first; without it the fallback label depends on whether
         * the ad is a download (type 1).
         */
        private String getCall2ActionContent() {
            String mButText;
            if (!TextUtils.isEmpty(ksNativeAd.getActionDescription())) {
                mButText = ksNativeAd.getActionDescription();
            } else if (ksNativeAd.getInteractionType() != 1) {
                mButText = "查看详情";
            } else {
                mButText = "立即下载";
            }
            return mButText;
        }
    }


}
