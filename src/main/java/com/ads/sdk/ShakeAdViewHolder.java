package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.miletix.filesgo.ui.result.AdResultItem;
import com.miletix.filesgo.ui.result.AnimationHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;
import org.lorvaria.mediation.openapi.NativeAdContainer;

/**
 * Same ad row as the result variant, plus the native icon and a looping shake on the
 * call-to-action button. Closing the ad also calls o() on it.
 */
public class ShakeAdViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Animation animation;
    private final NativeAdContainer adContainer;
    private final FrameLayout bannerContainer;
    private final TextView ctaView;
    private final Context context;
    private final int position;
    private AdResultItem resultItem;
    private final String source;

    @Override
    public void onClick(View view) {
    }

    public ShakeAdViewHolder(Context context, View view, int viewType, String source, int position) {
        super(view);
        this.context = context;
        this.position = position;
        this.source = source;
        this.adContainer = (NativeAdContainer) view.findViewById(com.albeno.wifi.R.id.native_ad_container);
        this.bannerContainer = (FrameLayout) view.findViewById(com.syvidor.applock.R.id.banner_container);
        ImageView imageView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.img_juhe_native_dislike);
        this.ctaView = (TextView) view.findViewById(com.miletix.filesgo.R.id.call_to_action);
        if (imageView != null) {
            // The view's visibility is taken directly from GridSpanConfig.getSpanCount().
            imageView.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    private void bindNativeAd(final org.lorvaria.mediation.openapi.MediationNativeAd nativeAd) {
        org.lorvaria.mediation.openapi.NativeViewBinder viewBinder;
        if (PatchProxy.proxy(new Object[]{nativeAd}, this, changeQuickRedirect, false, 40269, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        if (nativeAd.isNative()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.bannerContainer.setVisibility(View.GONE);
            // This binder also maps the icon and uses call_to_action as the button, unlike the
            // result variant.
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(this.adContainer).titleId(com.miletix.filesgo.R.id.ads_title).textId(com.miletix.filesgo.R.id.ads_summary).iconImageId(com.miletix.filesgo.R.id.ads_icon).mainImageId(com.miletix.filesgo.R.id.ads_image).callToActionId(com.miletix.filesgo.R.id.call_to_action).adSourceId(com.albeno.wifi.R.id.ads_choice).closeId(com.miletix.filesgo.R.id.img_juhe_native_dislike).build();
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.bannerContainer.setVisibility(View.VISIBLE);
            // Clears the banner left over from a recycled row before the new ad is attached.
            this.bannerContainer.removeAllViews();
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(this.bannerContainer).adSourceId(com.syvidor.applock.R.id.banner_container).build();
        }
        final String unitId = nativeAd.getAdUnitId();
        final String sourceTag = nativeAd.getSourceTag();
        final String placementId = nativeAd.getPlacementId();
        final String sourceType = nativeAd.getSourceType();
        // The view binder must be set before the listener, so the ad is laid out in its container
        // first.
        nativeAd.prepare(viewBinder);
        nativeAd.setInteractionListener(new AdInteractionListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAdImpressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40277, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShakeAdViewHolder.reportAdEvent(ShakeAdViewHolder.this.position, nativeAd, "ad_impression", unitId, sourceTag, sourceType, placementId);
            }

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40278, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShakeAdViewHolder.reportAdEvent(ShakeAdViewHolder.this.position, nativeAd, "ad_click", unitId, sourceTag, sourceType, placementId);
            }

            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40279, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (ShakeAdViewHolder.this.resultItem != null && ShakeAdViewHolder.this.resultItem.listener != null) {
                    ShakeAdViewHolder.this.resultItem.listener.onAdClosed(ShakeAdViewHolder.this.resultItem);
                }
                // o() is called on the ad after the item listener runs, so the listener still sees
                // the ad before that call.
                org.lorvaria.mediation.openapi.MediationNativeAd closedAd = nativeAd;
                if (closedAd != null) {
                    closedAd.destroy();
                }
            }
        });
    }

    @Override
    public void bindData(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40270, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null || !(item instanceof AdResultItem)) {
            return;
        }
        this.resultItem = (AdResultItem) item;
        if (this.resultItem.nativeAd == null) {
            return;
        }
        // Stops the shake left from a previous bind, so a recycled row does not go on shaking for
        // the wrong ad.
        Animation animation = this.animation;
        if (animation != null) {
            animation.cancel();
        }
        // The returned value is discarded, so this call does not change the layout.
        PropertyUtils.getInt("result_items.prop", "item_count", 1);
        org.lorvaria.mediation.openapi.MediationNativeAd nativeAd = this.resultItem.nativeAd;
        String unitId = nativeAd.getAdUnitId();
        String sourceTag = nativeAd.getSourceTag();
        String placementId = nativeAd.getPlacementId();
        String sourceType = nativeAd.getSourceType();
        // "ad_show" is sent on every bind, so rebinding the same ad reports it again.
        reportAdEvent(this.position, this.resultItem.nativeAd, "ad_show", unitId, sourceTag, sourceType, placementId);
        bindNativeAd(this.resultItem.nativeAd);
        // The shake runs only on page 308 and only while btn_amin_enable is 1, which is its
        // default. The 4.0f and 1000L arguments are passed in, but the shown body does not use
        // them; the motion comes from R.anim.shake.
        if (PropertyUtils.getInt("juhe_result_ads_config.prop", "btn_amin_enable", 1) == 1 && this.position == 308) {
            shakeView(this.ctaView, 4.0f, 1000L);
        }
    }

    /**
     * A new Animation is loaded on every call and replaces the field, so only the latest one can
     * be cancelled by bindData.
     */
    public void shakeView(View view, float f, long j) {
        if (PatchProxy.proxy(new Object[]{view, new Float(f), new Long(j)}, this, changeQuickRedirect, false, 40271, new Class[]{View.class, Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.animation = AnimationUtils.loadAnimation(this.context, com.miletix.filesgo.R.anim.shake);
        this.animation.setAnimationListener(new Animation.AnimationListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Restart the shake so it keeps looping
            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation restarts itself on every end, so it loops until it is cancelled.
                // Without the cancel in bindData it never stops.
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 40266, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }
                animation.reset();
                animation.start();
            }
        });
        view.startAnimation(this.animation);
        // The animation is posted on the EventBus wrapped in an AnimationHolder.
        EventBus.getDefault().post(new AnimationHolder(this.animation));
    }

    // Logs the ad event under the result page that matches the given position
    public static void reportAdEvent(int position, org.lorvaria.mediation.openapi.MediationNativeAd nativeAd, String eventName, String unitId, String sourceTag, String sourceType, String placementId) {
        String action;
        if (PatchProxy.proxy(new Object[]{new Integer(position), nativeAd, eventName, unitId, sourceTag, sourceType, placementId}, null, changeQuickRedirect, true, 40272, new Class[]{Integer.TYPE, org.lorvaria.mediation.openapi.MediationNativeAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps the ad's interaction type to the action label: download is "install", dial is
        // "dial", browser and other are "view", and any other type gives an empty label.
        switch (nativeAd.getInteractionType()) {
            case TYPE_DOWNLOAD:
                action = "install";
                break;
            case TYPE_DIAL:
                action = "dial";
                break;
            case TYPE_BROWSER:
            case TYPE_OTHER:
                action = "view";
                break;
            default:
                action = "";
                break;
        }
        // Only these page codes are reported. Any other position drops the event without a report.
        switch (position) {
            case 302:
                StatsReporter.reportFullAdEvent("CpuCooler", sourceTag, eventName, "CpuCoolerResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 303:
                StatsReporter.reportFullAdEvent("JunkFiles", sourceTag, eventName, "JunkFilesResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 305:
                StatsReporter.reportFullAdEvent("AntiVirus", sourceTag, eventName, "VirusResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 307:
                StatsReporter.reportFullAdEvent("MemoryBoost", sourceTag, eventName, "MemoryBoostResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 308:
                StatsReporter.reportFullAdEvent("NotifyCleaner", sourceTag, eventName, "NotifyCleanerResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 315:
                StatsReporter.reportFullAdEvent("FullScan", sourceTag, eventName, "FullScanResultPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 318:
                StatsReporter.reportFullAdEvent("functionpage", sourceTag, eventName, "MenuPage", sourceType, "native", placementId, action, unitId, "");
                return;
            case 319:
                StatsReporter.reportFullAdEvent("notifylist", sourceTag, eventName, "NotifyCleanerListPage", sourceType, "native", placementId, action, unitId, "");
                return;
            default:
                return;
        }
    }
}
