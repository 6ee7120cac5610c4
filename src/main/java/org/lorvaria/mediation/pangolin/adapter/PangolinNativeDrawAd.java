package org.lorvaria.mediation.pangolin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.sdk.OpenType;
import com.ads.sdk.MediationAdSize;
import com.ads.sdk.AdFormat;
import com.ads.sdk.AdMediaType;
import com.ads.sdk.NativeCtaConfig;
import com.ads.sdk.BaseNativeAdLoader;
import com.ads.sdk.BaseStaticNativeAd;
import com.ads.sdk.AdLoadListener;
import com.ads.sdk.AdLoadBase;
import com.ads.sdk.NativeAdPrepareParams;
import com.ads.sdk.MediationAdError;
import com.ads.sdk.ErrorCode;
import com.ads.sdk.MediationImageLoader;
import com.ads.sdk.AdRequestEvent;
import com.ads.sdk.TrackStage;
import com.ads.sdk.EventDispatcher;
import com.ads.sdk.ClickViewType;
import com.ads.sdk.TextDisplayHelper;
import com.ads.sdk.ActivityTracker;
import com.bykv.vk.openvk.TTAppDownloadListener;
import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTNtObject;
import com.bykv.vk.openvk.TTVfDislike;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.lorvaria.mediation.core.base.BaseCustomNetWork;
import org.lorvaria.mediation.pangolin.init.TTAdManagerHolder;

public class PangolinNativeDrawAd extends BaseCustomNetWork<AdLoadBase, AdLoadListener> {

    private PangoLinNativeDrawLoader mPangoLinNativeDrawLoader;
    private static final String TAG = "Hulk.PangolinNativeDrawAd";
    private static final boolean DEBUG = false;

    @Override
    public void init(Context context) {
        super.init(context);
        // The SDK holder is initialized once and reused; loading checks the same flag again in
        // case init failed here.
        if (!TTAdManagerHolder.getInitSuccess()) {
            TTAdManagerHolder.init(context);
        }
    }

    @Override
    public void destroy() {
        if (mPangoLinNativeDrawLoader != null) {
            mPangoLinNativeDrawLoader.destroy();
        }
    }

    @Override
    public boolean isSupport() {
        try {
            // Reports support only when the SDK's native class is on the classpath; any failure to
            // load it, including linkage errors, counts as unsupported.
            Class<?> bdNameClass = Class.forName("com.bykv.vk.openvk.TTVfNative");
            return bdNameClass != null;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void loadAd(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
        // Each load replaces the previous loader without destroying it, so destroy only reaches
        // the most recent one.
        mPangoLinNativeDrawLoader = new PangoLinNativeDrawLoader(context, adLoadBase, adLoadListener);
        mPangoLinNativeDrawLoader.load();
    }

    @Override
    public String getSourceParseTag() {
        return "pldn";
    }

    @Override
    public String getSourceTag() {
        return "pl";
    }


    public static class PangoLinNativeDrawLoader extends BaseNativeAdLoader<List<TTDrawVfObject>> {
        private Context mContext;
        private TTVfNative mTTAdNative;
        private PangoLinStaticNativeAd mPangoLinStaticNativeAd;

        public PangoLinNativeDrawLoader(Context context, AdLoadBase adLoadBase, AdLoadListener adLoadListener) {
            super(context, adLoadBase, adLoadListener);
            mContext = context;
        }

        @Override
        public void onHulkAdLoad() {
            String appKey = TTAdManagerHolder.getAppKey(mContext);
            // An empty app key means the SDK was never configured, so loading stops before any SDK
            // object is created.
            if (TextUtils.isEmpty(appKey)) {
                MediationAdError adError = new MediationAdError(ErrorCode.AD_SDK_NOT_INIT.code, ErrorCode.AD_SDK_NOT_INIT.message);
                this.fail(adError, adError.code);
                return;
            }

            if (!TTAdManagerHolder.getInitSuccess()) {
                TTAdManagerHolder.init(mContext);
            }
            // The native loader is created before the placement check, so it exists even when
            // loading then fails on an empty placement id.
            mTTAdNative = TTAdManagerHolder.get().createVfNative(mContext);

            if (TextUtils.isEmpty(placementId)) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                this.fail(adError, adError.code);
                return;
            }

            loadNativeDrawAd(placementId);
        }

        @Override
        public BaseStaticNativeAd<List<TTDrawVfObject>> onHulkAdSucceed(List<TTDrawVfObject> ttNativeObjectList) {
            mPangoLinStaticNativeAd = new PangoLinStaticNativeAd(mContext, this, ttNativeObjectList);
            return mPangoLinStaticNativeAd;
        }

        @Override
        public void onHulkAdDestroy() {
            // The ad is only present after a successful load; before that there is nothing to
            // destroy.
            if (mPangoLinStaticNativeAd != null) {
                mPangoLinStaticNativeAd.onDestroy();
            }
        }

        @Override
        public boolean onHulkAdError(MediationAdError error) {
            // Returning false leaves error handling to the base loader.
            return false;
        }

        @Override
        public AdFormat onHulkAdStyle() {
            return AdFormat.TYPE_NATIVE;
        }

        /**
         * 加载广告
         */
        private void loadNativeDrawAd(final String codeId) {
            // A missing ad size is reported with the same empty-placement error code as a missing
            // placement id.
            if (mAdSize == null) {
                MediationAdError adError = new MediationAdError(ErrorCode.PLACEMENTID_EMPTY.code, ErrorCode.PLACEMENTID_EMPTY.message);
                this.fail(adError, adError.code);
                return;
            }
            // Cached screen size is read once, and a zero value means it has not been measured
            // yet; when measuring still gives zero, both sides fall back to the full-screen size
            // type's height.
            if (TTAdManagerHolder.widthPixels == 0 || TTAdManagerHolder.heightPixels == 0) {
                TTAdManagerHolder.getDisplayMetrics(mContext);
                if (TTAdManagerHolder.widthPixels == 0 || TTAdManagerHolder.heightPixels == 0) {
                    // Width is also set from getHeight(), so the fallback is square and the later
                    // height-to-width ratio comes out as 1.
                    TTAdManagerHolder.widthPixels = MediationAdSize.TYPE_FULL_SCREEN.getHeight();
                    TTAdManagerHolder.heightPixels = MediationAdSize.TYPE_FULL_SCREEN.getHeight();
                }
            }

            // Image size asked from the SDK is the cached screen size, which later also sets the
            // video aspect ratio.
            VfSlot adSlot = new VfSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(isSupportDeepLink)
                    .setImageAcceptedSize(TTAdManagerHolder.widthPixels, TTAdManagerHolder.heightPixels)
                    .setAdCount(mAdCount)
                    .build();

            mTTAdNative.loadDrawVfList(adSlot, new TTVfNative.DrawVfListListener() {
                @Override
                public void onError(int code, String message) {
                    // The error detail string has the form "pl:code:message", with the SDK error
                    // code mapped to an internal one.
                    PangoLinNativeDrawLoader.this.fail(TTAdManagerHolder.getErrorCode(code, message), "pl" + ":" + code + ":" + message);

                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawVfObject> ads) {
                    // Only the first element is checked for null; the list itself is assumed
                    // non-null and non-empty here, and an empty list would throw on get(0).
                    if (ads.get(0) == null) {
                        MediationAdError adError = new MediationAdError(ErrorCode.NETWORK_NO_FILL.code, ErrorCode.NETWORK_NO_FILL.message);
                        PangoLinNativeDrawLoader.this.fail(adError, adError.code);
                        return;
                    }
                    PangoLinNativeDrawLoader.this.succeed(ads);

                }
            });
        }

        public static class PangoLinStaticNativeAd extends BaseStaticNativeAd<List<TTDrawVfObject>> {
            private List<TTDrawVfObject> ttDrawFeedAds;
            private Context mContext;

            public PangoLinStaticNativeAd(Context context, BaseNativeAdLoader<List<TTDrawVfObject>> ttNativeObjectLoader, List<TTDrawVfObject> ttNativeObjectList) {
                super(context, ttNativeObjectLoader, ttNativeObjectList);
                ttDrawFeedAds = ttNativeObjectList;
                this.mContext = context;
            }

            @Override
            public void setContentNative(List<TTDrawVfObject> ttNativeObjectList) {
                if (ttNativeObjectList != null && ttNativeObjectList.size() > 0) {
                    TTDrawVfObject drawVfObject = ttNativeObjectList.get(0);
                    OpenType action;
                    // SDK interaction types map to open types: 5 dial, 4 download, 2 and 3
                    // browser, any other value other.
                    switch (drawVfObject.getInteractionType()) {
                        case 5:
                            action = OpenType.TYPE_DIAL;
                            break;
                        case 4:
                            action = OpenType.TYPE_DOWNLOAD;
                            break;
                        case 2:
                        case 3:
                            action = OpenType.TYPE_BROWSER;
                            break;
                        default:
                            action = OpenType.TYPE_OTHER;

                    }

                    new BaseStaticNativeAd.ContentBuilder(this, mBaseAdParameter)
                            .setBanner(false)
                            .setNative(true)
                            .setCategory(AdMediaType.AD_TYPE_VIDEO)
                            .setAction(action)
                            .setCallToAction(drawVfObject.getButtonText())
                            .setIconImage(drawVfObject.getIcon() != null ? drawVfObject.getIcon().getImageUrl() : null)
                            .setMainImage(drawVfObject.getImageList().get(0).getImageUrl())
                            .setTitle(drawVfObject.getTitle())
                            .setText(drawVfObject.getDescription())
                            .build();
                }

            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onPrepare(NativeAdPrepareParams prepareParams, List list) {
                // The show-call notice goes out before any checks, so it is sent even when the
                // list is empty or the first ad is null.
                notifyCallShowAd();
                if (ttDrawFeedAds != null && ttDrawFeedAds.size() > 0) {
                    TTDrawVfObject drawVfObject = ttDrawFeedAds.get(0);
                    if (drawVfObject == null) {
                        return;
                    }
                    //暂停按钮
                    try {
                        // A pause icon is set only when the caller gives one; the calls are in a
                        // try because failures there must not stop the rest of the binding.
                        if (prepareParams.pauseIcon != null) {
                            drawVfObject.setCanInterruptVideoPlay(true);
                            drawVfObject.setPauseIcon(prepareParams.pauseIcon, prepareParams.pauseIconSize);
                        }
                    } catch (Exception e) {
                    }

                    //点击View容器
                    if (prepareParams.adContainer != null && prepareParams.mediaView != null) {

                        // The activity is held weakly by the tracker, so it may already be gone;
                        // the download-app activity is then just not set.
                        WeakReference<Activity> activityRef = ActivityTracker.getInstance().getActivityRef();
                        if (activityRef != null && activityRef.get() != null) {
                            drawVfObject.setActivityForDownloadApp(activityRef.get());
                        }

                        // Only download-type ads (interaction type 4) get the listener that
                        // records finish and install times.
                        if (drawVfObject.getInteractionType() == 4) {
                            //绑定下载监听
                            drawVfObject.setDownloadListener(mDownloadListener);
                        }

                        //ICON
                        if (prepareParams.iconView != null && !TextUtils.isEmpty(getIconImageUrl())) {
                            // The icon is loaded only when both a URL was stored during
                            // setContentNative and the SDK marks the icon image as valid.
                            if (drawVfObject.getIcon() != null && drawVfObject.getIcon().isValid()) {
                                MediationImageLoader.loadImage(mContext, getIconImageUrl(),  prepareParams.iconView);
                            }
                        }
                        //Logo IMG
                        if (prepareParams.logoContainer != null && drawVfObject.getAdLogo() != null) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.RIGHT;
                            ImageView iv = new ImageView(mContext);
                            iv.setLayoutParams(layoutParams);
                            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            iv.setImageBitmap(drawVfObject.getAdLogo());
                            // Old children are removed so each prepare shows one logo, placed at
                            // the right edge.
                            prepareParams.logoContainer.removeAllViews();
                            prepareParams.logoContainer.addView(iv);
                        }

                        if (prepareParams.mediaView != null) {
                            // Cleared first so a repeated prepare call does not stack a second ad
                            // view in the same container.
                            prepareParams.mediaView.removeAllViews();
                            View videoView = drawVfObject.getAdView();
                            ViewParent p = null;
                            if (videoView != null) {
                                p = videoView.getParent();
                            }
                            // The ad view is attached only when it has no parent, because adding a
                            // view that already has a parent throws; in that case the media view
                            // stays empty after removeAllViews.
                            if (videoView != null && p == null) {
                                if (prepareParams.fillMediaView) {
                                    prepareParams.mediaView.addView(videoView);
                                } else {
                                    // The width-from-height sizing runs only when cached screen
                                    // size and the container's laid-out height are all positive; a
                                    // zero height before layout would give a zero-width box, so
                                    // the view is added unsized instead.
                                    if (TTAdManagerHolder.heightPixels > 0 && TTAdManagerHolder.widthPixels > 0 && prepareParams.mediaView.getHeight() > 0) {
                                        // Ratio is the cached screen height over width, for
                                        // example 1920 / 1080 ≈ 1.78; a 900 px tall media view
                                        // then gets a centered box of about 900 / 1.78 ≈ 506 px
                                        // wide.
                                        double ratio = (double) TTAdManagerHolder.heightPixels / (double) TTAdManagerHolder.widthPixels;
                                        if (ratio > 0) {
                                            FrameLayout videoViewParent = new FrameLayout(mContext);
                                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (prepareParams.mediaView.getHeight() / ratio), prepareParams.mediaView.getHeight());
                                            layoutParams.gravity = Gravity.CENTER;
                                            videoViewParent.setLayoutParams(layoutParams);
                                            videoViewParent.addView(videoView);
                                            prepareParams.mediaView.addView(videoViewParent);
                                            prepareParams.mediaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
                                        } else {
                                            prepareParams.mediaView.addView(videoView);
                                        }

                                    } else {
                                        prepareParams.mediaView.addView(videoView);
                                    }
                                }
                            }
                        }
                        List<View> clickViews = new ArrayList<>();
                        clickViews.add(prepareParams.mediaView);
                        List<View> creativeViews = new ArrayList<>();
                        creativeViews.addAll(setCTAViews(prepareParams, list));


                        if (prepareParams.titleView != null) {
                            TextView tTitle = prepareParams.titleView;
                            String title = drawVfObject.getTitle();
                            if (tTitle != null && title != null) {
                                tTitle.setText(title);
                            }
                        }
                        if (prepareParams.textView != null) {
                            TextView tDesc = prepareParams.textView;
                            String desc = drawVfObject.getDescription();
                            if (tDesc != null && desc != null) {
                                tDesc.setText(desc);
                            }
                        }

                        if (prepareParams.callToActionView != null || prepareParams.adContainer != null) {
                            TextView tBtn = prepareParams.callToActionView;
                            String btnText = drawVfObject.getButtonText();

                            // The button text falls back to the fixed label when the ad gives no
                            // text, and download-type ads (interaction type 4) get the download
                            // button style.
                            if (tBtn != null && tBtn != null) {
                                if (TextUtils.isEmpty(btnText)) {
                                    tBtn.setText("查看详情");
                                } else {
                                    tBtn.setText(btnText);
                                }
                                boolean userDownloadConfig = drawVfObject.getInteractionType() == 4;
                                TextDisplayHelper.showText(mContext, tBtn, mBaseAdParameter.sourceTag, mBaseAdParameter.placementId, userDownloadConfig);
                            }
                            if (prepareParams.adContainer != null) {
                                // clickViews already holds mediaView, so this fallback to mainView
                                // does not run as written.
                                if (clickViews.size() == 0) {
                                    clickViews.add(prepareParams.adContainer);
                                }

                                // Interaction is registered with or without a call-to-action
                                // view, so click and impression callbacks reach notifyAdClicked
                                // and notifyAdImpressed.
                                drawVfObject.registerViewForInteraction(prepareParams.adContainer, clickViews, creativeViews, new TTNtObject.AdInteractionListener() {

                                    @Override
                                    public void onClicked(View view, TTNtObject ad) {
                                        notifyAdClicked();
                                    }

                                    @Override
                                    public void onCreativeClick(View view, TTNtObject ad) {
                                        notifyAdClicked();
                                    }

                                    @Override
                                    public void onShow(TTNtObject ad) {
                                        notifyAdImpressed();
                                    }
                                });
                            }

                        }

                    }
                }
            }

            private List<View> setCTAViews(NativeAdPrepareParams prepareParams, List<View> ext) {
                List<View> ctaViews = new ArrayList<>();
                if (prepareParams != null) {
                    Log.d(TAG, "setCTAViews: callToActionView" + prepareParams.callToActionView);
                    Log.d(TAG, "setCTAViews: mainView" + prepareParams.adContainer);
                    Log.d(TAG, "setCTAViews: titleView" + prepareParams.titleView);
                    Log.d(TAG, "setCTAViews: adIconView" + prepareParams.iconView);
                    Log.d(TAG, "setCTAViews: mediaView" + prepareParams.mediaView);
                    Log.d(TAG, "setCTAViews: mediaView" + prepareParams.mediaView);
                }
                // The source list from config decides which views count as creative views; for
                // listed sources the configured CTA types pick the views, otherwise the button, or
                // the main view when there is no button.
                if (mBaseAdParameter != null && NativeCtaConfig.getInstance(mContext).getSource().contains(mBaseAdParameter.sourceTag)) {
                    if (prepareParams.iconView != null && NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.ICON_VIEW)) {
                        ctaViews.add(prepareParams.iconView);
                    }
                    // These use non-short-circuit &, so the config lookup runs even when the view
                    // is null; the result is the same as with &&.
                    if (prepareParams.titleView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.TITLE_VIEW)) {
                        ctaViews.add(prepareParams.titleView);
                    }
                    if (prepareParams.textView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.DESCRIPTION_VIEW)) {
                        ctaViews.add(prepareParams.textView);
                    }
                    if (prepareParams.callToActionView != null & NativeCtaConfig.getInstance(mContext).getCtaType().contains(ClickViewType.CTA_VIEW)) {
                        ctaViews.add(prepareParams.callToActionView);
                    }
                } else if (prepareParams.callToActionView != null) {
                    ctaViews.add(prepareParams.callToActionView);
                } else {
                    ctaViews.add(prepareParams.adContainer);
                }
                // Extra views passed by the caller are appended after the configured ones, so they
                // also count as creative views.
                if (ext != null && ext.size() > 0) {
                    ctaViews.addAll(ext);
                }
                return ctaViews;
            }

            private void bindDislikeAction(TTDrawVfObject ad) {
                WeakReference<Activity> activityRef = ActivityTracker.getInstance().getActivityRef();
                // The dislike dialog needs a live activity; without one, nothing is shown and no
                // dislike callback fires.
                if (activityRef != null && activityRef.get() != null) {
                    TTVfDislike dislikeDialog = ad.getDislikeDialog(activityRef.get());
                    if (dislikeDialog != null) {
                        dislikeDialog.setDislikeInteractionCallback(new TTVfDislike.DislikeInteractionCallback() {

                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int i, String s, boolean enforce) {
                                dislikeSelected(i, s);
                            }

                            @Override
                            public void onCancel() {
                                dislikeCancel();
                            }

                        });
                    }
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }
                }
            }

            @Override
            public void showDislikeDialog() {
                TTDrawVfObject ad = null;
                // Only the first ad of the list is used for dislike, as for content and binding.
                if (ttDrawFeedAds != null && ttDrawFeedAds.size() > 0) {
                    ad = ttDrawFeedAds.get(0);
                }
                if (ad == null) {
                    return;
                }
                bindDislikeAction(ad);
            }


            private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
                // These flags keep each of the finish and install events from being sent more than
                // once per ad, since the SDK may repeat these callbacks.
                boolean isDownloadFinish;
                boolean isInstall;

                @Override
                public void onIdle() {
                    //未开始下载
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    //下载中，会调用多次
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    //下载失败
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    //下载暂停
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    //下载完成
                    if (isDownloadFinish) return;
                    isDownloadFinish = true;
                    if (mBaseAdParameter != null) {
                        // The timestamp uses elapsed realtime so the reported duration is not
                        // affected by wall-clock changes.
                        mBaseAdParameter.downloadEndTime = SystemClock.elapsedRealtime();
                        EventDispatcher.submit(new AdRequestEvent().fillRequest(mBaseAdParameter, mBaseAdParameter.getDownloadDuration(), TrackStage.DONE));
                    }
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    //安装完成
                    if (isInstall) return;

                    isInstall = true;
                    if (mBaseAdParameter != null) {
                        mBaseAdParameter.installTime = SystemClock.elapsedRealtime();
                        EventDispatcher.submit(new AdRequestEvent().fillRequest(mBaseAdParameter, mBaseAdParameter.getInstallDuration(), TrackStage.INSTALLED));
                    }
                }
            };

        }

    }
}
