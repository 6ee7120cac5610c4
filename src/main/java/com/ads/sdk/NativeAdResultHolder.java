package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.miletix.filesgo.ui.result.AdResultItem;
import com.miletix.filesgo.ui.result.AnimationHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;
import org.lorvaria.mediation.openapi.NativeAdContainer;

/**
 * @Description 结果页信息流广告 item view holder
 */

public class NativeAdResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
    /**
     * Robust hot-patch hook; while null every PatchProxy.proxy check below falls through to the
     * original body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private final Context context;
    private final NativeAdContainer adContainer;
    private final FrameLayout bannerContainer;
    private final ImageView dislikeButton;
    private final TextView callToActionView;
    private final int sceneId;
    private final View rootView;
    private AdResultItem adItem;
    private final String placement;
    private Animation shakeAnimation;

    /**
     * The position argument is never stored; only sceneId and placement are kept, and sceneId
     * picks the stats page in reportAdEvent.
     */
    public NativeAdResultHolder(Context context, View itemView, int position, String placement, int sceneId) {
        super(itemView);
        this.context = context;

        this.sceneId = sceneId;
        this.placement = placement;
        adContainer = itemView.findViewById(com.albeno.wifi.R.id.native_ad_container);
        bannerContainer = itemView.findViewById(com.syvidor.applock.R.id.banner_container);
        dislikeButton = itemView.findViewById(com.miletix.filesgo.R.id.img_juhe_native_dislike);
        callToActionView = itemView.findViewById(com.miletix.filesgo.R.id.call_to_action);
        rootView = itemView;

        // The dislike view may be missing from the layout, so visibility is set only when the
        // lookup found it.
        if (dislikeButton != null) {
            dislikeButton.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    /**
     * Shows the ad either in the native container or in the banner container, never both, and
     * hooks impression, click and dismiss events to stats and to the item callback.
     */
    private void bindNativeAd(org.lorvaria.mediation.openapi.MediationNativeAd ad) {
        if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 40257, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each branch hides the other container, so a recycled holder that last showed the other
        // ad kind does not keep both visible.
        if (ad.isNative()) {
            // NATIVE
            adContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.GONE);

            // The view ids handed to the binder must exist inside adContainer's layout, or that
            // part of the ad has nowhere to render.
            org.lorvaria.mediation.openapi.NativeViewBinder nativeViewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(adContainer)
                    .titleId(com.miletix.filesgo.R.id.ads_titile)
                    .textId(com.miletix.filesgo.R.id.ads_summary)
                    .iconImageId(com.miletix.filesgo.R.id.ads_icon)
                    .mainImageId(com.miletix.filesgo.R.id.ads_image)
                    .callToActionId(com.miletix.filesgo.R.id.call_to_action)
                    .adChoiceViewGroupId(com.albeno.wifi.R.id.ads_choice)
                    .dislikeId(com.miletix.filesgo.R.id.img_juhe_native_dislike).build();
            ad.prepare(nativeViewBinder);
        } else {
            // BANNER
            adContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);

            // Old banner views are cleared before rebinding, so a recycled holder does not stack
            // banners.
            bannerContainer.removeAllViews();
            org.lorvaria.mediation.openapi.NativeViewBinder nativeViewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(bannerContainer)
                    .adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container).build();
            ad.prepare(nativeViewBinder);
        }
        // Ad texts are read once here, so the listener reports the values seen at bind time, even
        // if the ad changes them later.
        final String titleText = ad.getAdUnitId();
        final String descText = ad.getSourceTag();
        final String eventTag = ad.getPlacementId();
        final String eventName = ad.getSourceType();
        ad.setInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdImpressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40292, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NativeAdResultHolder.reportAdEvent(sceneId, ad, "ad_impression", titleText, descText, eventName, eventTag);
            }

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40293, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                NativeAdResultHolder.reportAdEvent(sceneId, ad, "ad_click", titleText, descText, eventName, eventTag);
            }

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40294, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Dismissal first lets the owning list act on the item, then calls ad.destroy() on the
                // ad.
                if (adItem != null && adItem.listener != null) {
                    adItem.listener.onAdClosed(adItem);
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40258, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The id is read but not used, so clicks on this holder currently do nothing.
        v.getId();
    }

    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40259, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items that are not AdResultItem, and items with no ad, are ignored and leave the views
        // as they were.
        if (item != null && item instanceof AdResultItem) {
            adItem = (AdResultItem) item;
            if (adItem.nativeAd == null) {
                return;
            }
            // A shake left over from an earlier bind is cancelled before a new one may start.
            if (shakeAnimation != null) {
                shakeAnimation.cancel();
            }

            // With a single result item the vertical-centre rule is removed; with any other count
            // the container is centred vertically. The default is 1.
            int resultItems = PropertyUtils.getInt("result_items.prop", "item_count", 1);
            if (adContainer != null) {
                // 中心布局变更
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                if (params != null) {
                    if (resultItems == 1) {
                        params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                    } else {
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                    adContainer.setLayoutParams(params);
                }
            }

            // 展示广告
            org.lorvaria.mediation.openapi.MediationNativeAd ad = adItem.nativeAd;
            final String title = ad.getAdUnitId();
            final String desc = ad.getSourceTag();
            final String tag = ad.getPlacementId();
            final String name = ad.getSourceType();
            // "ad_show" is reported on every bind, so rebinding the same ad while scrolling counts
            // it again.
            NativeAdResultHolder.reportAdEvent(sceneId, adItem.nativeAd, "ad_show", title, desc, name, tag);
            bindNativeAd(adItem.nativeAd);

            // The call-to-action shakes only for scene 308 and only while btn_amin_enable is 1.
            // The scale and duration passed in are not used by startShakeAnimation.
            if (PropertyUtils.getInt("juhe_result_ads_config.prop", "btn_amin_enable", 1) == 1 && sceneId == 308) {
                startShakeAnimation(callToActionView, 4f, 1000L);
            }
        }
    }

    /**
     * Loads the shake animation and restarts it each time it ends, so it loops until cancelled. It
     * is also posted on the EventBus so other code can reach it.
     */
    public void startShakeAnimation(View view, float iconAnimateScale, long duration) {
        if (PatchProxy.proxy(new Object[]{view, new Float(iconAnimateScale), new Long(duration)}, this, changeQuickRedirect, false, 40260, new Class[]{View.class, Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        shakeAnimation = AnimationUtils.loadAnimation(context, com.miletix.filesgo.R.anim.shake);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40310, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reset then start replays the animation from its first frame, which makes the
                // loop.
                animation.reset();
                animation.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shakeAnimation);
        EventBus.getDefault().post(new AnimationHolder(shakeAnimation));
    }

    /**
     * Sends one stats event tagged with the ad's action type and the page for sceneId. Scene ids
     * not listed below send nothing.
     */
    public static void reportAdEvent(int sceneId, org.lorvaria.mediation.openapi.MediationNativeAd ad, String adEvent, String title, String desc, String name, String tag) {
        if (PatchProxy.proxy(new Object[]{new Integer(sceneId), ad, adEvent, title, desc, name, tag}, null, changeQuickRedirect, true, 40261, new Class[]{Integer.TYPE, org.lorvaria.mediation.openapi.MediationNativeAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ad types not listed leave actionType empty.
        String actionType = "";
        switch (ad.getInteractionType()) {
            case TYPE_BROWSER:
            case TYPE_OTHER:
                actionType = "view";
                break;
            case TYPE_DOWNLOAD:
                actionType = "install";
                break;
            case TYPE_DIAL:
                actionType = "dial";
                break;
        }
        switch (sceneId) {
            case 305:
                StatsReporter.reportFullAdEvent("AntiVirus", desc, adEvent, "VirusResultPage", name, "native", tag, actionType, title, "");
                break;
            case 307:
                StatsReporter.reportFullAdEvent("MemoryBoost", desc, adEvent, "MemoryBoostResultPage", name, "native", tag, actionType, title, "");
                break;
            case 302:
                StatsReporter.reportFullAdEvent("CpuCooler", desc, adEvent, "CpuCoolerResultPage", name, "native", tag, actionType, title, "");
                break;
            case 303:
                StatsReporter.reportFullAdEvent("JunkFiles", desc, adEvent, "JunkFilesResultPage", name, "native", tag, actionType, title, "");
                break;
            case 308:
                StatsReporter.reportFullAdEvent("NotifyCleaner", desc, adEvent, "NotifyCleanerResultPage", name, "native", tag, actionType, title, "");
                break;
            case 315:
                StatsReporter.reportFullAdEvent("FullScan", desc, adEvent, "FullScanResultPage", name, "native", tag, actionType, title, "");
                break;
            case 318:
                StatsReporter.reportFullAdEvent("functionpage", desc, adEvent, "MenuPage", name, "native", tag, actionType, title, "");
                break;
            case 319:
                StatsReporter.reportFullAdEvent("notifylist", desc, adEvent, "NotifyCleanerListPage", name, "native", tag, actionType, title, "");
                break;
        }
    }

}
