package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.miletix.filesgo.ui.result.AdResultItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.NativeAdContainer;

/**
 * Result-list row that holds one mediated ad. A native ad goes in adContainer and any other ad
 * goes in bannerContainer. Show, impression and click are reported with the page mapped from the
 * position.
 */
public class ResultAdViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NativeAdContainer adContainer;
    private final FrameLayout bannerContainer;
    private final Context context;
    private final int position;
    private AdResultItem resultItem;
    private final String source;

    @Override
    public void onClick(View view) {
    }

    public ResultAdViewHolder(Context context, View view, int viewType, String source, int position) {
        super(view);
        this.context = context;
        this.position = position;
        this.source = source;
        this.adContainer = (NativeAdContainer) view.findViewById(com.albeno.wifi.R.id.native_ad_container);
        this.bannerContainer = (FrameLayout) view.findViewById(com.syvidor.applock.R.id.banner_container);
        ImageView imageView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.img_juhe_native_dislike);
        if (imageView != null) {
            // The view's visibility is taken directly from GridSpanConfig.getSpanCount().
            imageView.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    private void bindNativeAd(final org.lorvaria.mediation.openapi.MediationNativeAd nativeAd) {
        org.lorvaria.mediation.openapi.NativeViewBinder viewBinder;
        if (PatchProxy.proxy(new Object[]{nativeAd}, this, changeQuickRedirect, false, 40289, new Class[]{org.lorvaria.mediation.openapi.MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only one of the two containers is visible at a time. The binder is built against
        // whichever one is shown.
        if (nativeAd.isNative()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.bannerContainer.setVisibility(View.GONE);
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(this.adContainer).titleId(com.miletix.filesgo.R.id.ads_title).textId(com.miletix.filesgo.R.id.ads_summary).mainImageId(com.miletix.filesgo.R.id.ads_image).callToActionId(com.miletix.filesgo.R.id.ads_cta).adChoiceViewGroupId(com.albeno.wifi.R.id.ads_choice).dislikeId(com.miletix.filesgo.R.id.img_juhe_native_dislike).build();
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.bannerContainer.setVisibility(View.VISIBLE);
            // Clears the banner left over from a recycled row before the new ad is attached.
            this.bannerContainer.removeAllViews();
            viewBinder = new org.lorvaria.mediation.openapi.NativeViewBinder.NativeViewBinderBuilder(this.bannerContainer).adChoiceViewGroupId(com.syvidor.applock.R.id.banner_container).build();
        }
        // The ad fields are read once, before the listener is set, so each later callback reports
        // the same values as the "ad_show" event.
        final String unitId = nativeAd.getAdUnitId();
        final String sourceTag = nativeAd.getSourceTag();
        final String placementId = nativeAd.getPlacementId();
        final String sourceType = nativeAd.getSourceType();
        // The view binder must be set before the listener, so the ad is laid out in its container
        // first.
        nativeAd.prepare(viewBinder);
        nativeAd.setInteractionListener(new AdInteractionListener() {

            @Override
            public void onAdImpressed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40280, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ResultAdViewHolder.reportAdEvent(ResultAdViewHolder.this.position, nativeAd, "ad_impression", unitId, sourceTag, sourceType, placementId);
            }

            @Override
            public void onAdClicked() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40281, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ResultAdViewHolder.reportAdEvent(ResultAdViewHolder.this.position, nativeAd, "ad_click", unitId, sourceTag, sourceType, placementId);
            }

            @Override
            public void onAdClosed() {
                // The close is passed on only when the bound item has a listener. Without one, the
                // close is ignored.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40282, new Class[0], Void.TYPE).isSupported || ResultAdViewHolder.this.resultItem == null || ResultAdViewHolder.this.resultItem.listener == null) {
                    return;
                }
                ResultAdViewHolder.this.resultItem.listener.onAdClosed(ResultAdViewHolder.this.resultItem);
            }
        });
    }

    @Override
    public void bindData(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40290, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an AdResultItem that holds an ad is bound. Otherwise the row keeps its previous
        // content.
        if (item == null || !(item instanceof AdResultItem)) {
            return;
        }
        this.resultItem = (AdResultItem) item;
        if (this.resultItem.nativeAd == null) {
            return;
        }
        // The page item count is read from the prop file and defaults to 1.
        int itemCount = PropertyUtils.getInt("result_items.prop", "item_count", 1);
        NativeAdContainer nativeAdContainer = this.adContainer;
        if (nativeAdContainer != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nativeAdContainer.getLayoutParams();
            if (layoutParams != null) {
                // A single result item is not centered vertically
                if (itemCount == 1) {
                    // A value of 0 removes the rule and no value adds it. The rule must be set both
                    // ways, because a recycled row may still carry the other state.
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                }
                this.adContainer.setLayoutParams(layoutParams);
            }
        }
        org.lorvaria.mediation.openapi.MediationNativeAd nativeAd = this.resultItem.nativeAd;
        String unitId = nativeAd.getAdUnitId();
        String sourceTag = nativeAd.getSourceTag();
        String placementId = nativeAd.getPlacementId();
        String sourceType = nativeAd.getSourceType();
        // "ad_show" is sent on every bind, so rebinding the same ad reports it again.
        reportAdEvent(this.position, this.resultItem.nativeAd, "ad_show", unitId, sourceTag, sourceType, placementId);
        bindNativeAd(this.resultItem.nativeAd);
    }

    // Logs the ad event under the result page that matches the given position
    public static void reportAdEvent(int position, org.lorvaria.mediation.openapi.MediationNativeAd nativeAd, String eventName, String unitId, String sourceTag, String sourceType, String placementId) {
        String action;
        if (PatchProxy.proxy(new Object[]{new Integer(position), nativeAd, eventName, unitId, sourceTag, sourceType, placementId}, null, changeQuickRedirect, true, 40291, new Class[]{Integer.TYPE, org.lorvaria.mediation.openapi.MediationNativeAd.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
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
