package com.miletix.filesgo.ui.cleaner;

import android.view.View;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.BaseGroup;
import com.ads.sdk.BaseItem;
import com.ads.sdk.UninstallGroupItem;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Binds a native ad into the nc_content container of a cleaner list row and removes that row when
 * the ad is closed.
 */
public class CleanerAdBinder {
    private final StickyHeaderRecyclerView recyclerView;
    private final NativeAdContainer adContainer;
    public static ChangeQuickRedirect changeQuickRedirect;


    public CleanerAdBinder(StickyHeaderRecyclerView recyclerView, View view) {
        this.recyclerView = recyclerView;
        adContainer = (NativeAdContainer) view.findViewById(R.id.nc_content);
    }

    /**
     * Both overloads wrap their group so bindAdView can work with either group type.
     */
    public void bindAd(UninstallGroupItem uninstallGroupItem, BaseItem listItem, MediationNativeAd nativeAd) {
        if (PatchProxy.proxy(new Object[]{uninstallGroupItem, listItem, nativeAd}, this, changeQuickRedirect, false, 42317, new Class[]{UninstallGroupItem.class, BaseItem.class, MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        CleanItemWrapper item = new CleanItemWrapper(uninstallGroupItem);
        bindAdView(item, listItem, nativeAd);
    }

    public void bindAd(ListGroupItemForRubbish listItem, BaseItem listItem1, MediationNativeAd nativeAd) {
        if (PatchProxy.proxy(new Object[]{listItem, listItem1, nativeAd}, this, changeQuickRedirect, false, 42318, new Class[]{ListGroupItemForRubbish.class, BaseItem.class, MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        CleanItemWrapper item = new CleanItemWrapper(listItem);
        bindAdView(item, listItem1, nativeAd);
    }

    public void bindAdView(CleanItemWrapper item, BaseItem listItem, MediationNativeAd nativeAd) {
        if (PatchProxy.proxy(new Object[]{item, listItem, nativeAd}, this, changeQuickRedirect, false, 42319, new Class[]{CleanItemWrapper.class, BaseItem.class, MediationNativeAd.class}, Void.TYPE).isSupported) {
            return;
        }
        // Maps each ad element to its view id in the row layout before the ad is bound.
        NativeViewBinder viewBinder = new NativeViewBinder.NativeViewBinderBuilder(adContainer)
                .titleId(R.id.ads_titile)
                .textId(R.id.ads_summary)
                .iconImageId(R.id.ads_icon)
                .mainImageId(R.id.ads_image)
                .callToActionId(R.id.call_to_action)
                .adChoiceViewGroupId(R.id.ads_choice)
                .dislikeId(R.id.img_juhe_native_dislike)
                .build();
        nativeAd.prepare(viewBinder);
        nativeAd.setInteractionListener(new AdInteractionListener() {

            // Removes the ad entry from its group and refreshes the list.
            @Override
            public void onAdClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41661, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The ad is released here and released again after the refresh; nativeAd is never
                // null at this point, since it was already used above.
                nativeAd.destroy();
                // The entry is removed from the group before the list refreshes, so the refresh no
                // longer shows it.
                item.removeItem(listItem);
                item.setSelected(false);
                recyclerView.refresh();
                if (null != nativeAd) {
                    nativeAd.destroy();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdImpressed() {

            }
        });
    }




    /**
     * Gives one interface over UninstallGroupItem and ListGroupItemForRubbish for removing a child
     * and setting the selected flag.
     */
    public static class CleanItemWrapper {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final BaseGroup item;

        public CleanItemWrapper(BaseGroup item) {
            this.item = item;
        }

        public void removeItem(BaseItem listItem) {
            if (PatchProxy.proxy(new Object[]{listItem}, this, changeQuickRedirect, false, 41570, new Class[]{BaseItem.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removes only the first child equal to listItem; if it is missing, the list stays
            // unchanged.
            item.getChildren().remove(listItem);
        }

        /**
         * Writes to a different field depending on the group type; other BaseGroup types are left
         * unchanged.
         */
        public void setSelected(boolean state) {
            if (item instanceof UninstallGroupItem) {
                UninstallGroupItem listItem = (UninstallGroupItem) item;
                listItem.excludesSelf = state;
            } else if (item instanceof ListGroupItemForRubbish) {
                ListGroupItemForRubbish listItem = (ListGroupItemForRubbish) item;
                listItem.enabled = state;
            }
        }
    }


}
