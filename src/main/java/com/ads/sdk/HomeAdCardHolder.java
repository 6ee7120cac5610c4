package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galmera.cnlibs.ads.AdActionListener;
import com.galmera.cnlibs.ads.AdDisplay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.telbetec.utility.ui.AnimationEffectButton;

/**
 * Holder for a native-ad card. bind wires the ad's view binder to this item's views.
 */
public class HomeAdCardHolder extends RemovableViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final ImageView closeButton;
    private final FrameLayout rootLayout;
    private final boolean enabled = false;
    private AdCardItem adItem;
    private final AnimationEffectButton actionButton;
    private AdDisplay nativeAd;

    public HomeAdCardHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.closeButton = (ImageView) itemView.findViewById(com.dranetix.av.R.id.ad_close);
        this.rootLayout = (FrameLayout) itemView.findViewById(com.kwad.sdk.R.id.root);
        this.actionButton = (AnimationEffectButton) itemView.findViewById(com.peltevio.push.R.id.action);
        if (this.closeButton != null) {
            this.closeButton.setVisibility(GridSpanConfig.getSpanCount());
        }
    }

    @Override
    public void bind(final CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42896, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        // Any card bound here must be an AdCardItem. Other types throw ClassCastException.
        this.adItem = (AdCardItem) cardData;
        // Without a loaded ad, the views stay unbound and no listener is set.
        if (this.adItem.nativeAd == null) {
            return;
        }
        this.nativeAd = this.adItem.nativeAd;
        this.nativeAd.getViewBinder().setContainer(this.rootLayout).setTitleId(R.id.title)
                .setDescriptionId(com.miletix.filesgo.R.id.summary).setIconId(com.miletix.filesgo.R.id.logo)
                .setMainImageId(com.miletix.filesgo.R.id.banner).setCallToActionId(com.peltevio.push.R.id.action)
                .setCloseButtonId(com.dranetix.av.R.id.ad_close).setAdSourceId(com.miletix.filesgo.R.id.ads_source)
                .render();
        if (this.actionButton != null) {
            this.actionButton.loadAd(this.nativeAd.getAdSource());
        }
        // A new listener is set on each bind. It reads adItem when it fires, so after a rebind it
        // reports the holder's current card, not the one bound here.
        this.nativeAd.setListener(new AdActionListener() {

            @Override
            public void onAdShown(AdDisplay ad) {
            }

            @Override
            public void onAdImpressed(AdDisplay ad) {
            }

            @Override
            public void onAdClicked(AdDisplay ad) {
            }

            @Override
            public void onAdGone(AdDisplay ad) {
                if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 42818, new Class[]{AdDisplay.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A gone ad is passed on as onItemClick with the card. Nothing happens when the
                // card has no adConfig.
                if (HomeAdCardHolder.this.adItem.adConfig != null) {
                    HomeAdCardHolder.this.adItem.adConfig.onItemClick(HomeAdCardHolder.this.adItem);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(CardItem cardItem);
    }
}
