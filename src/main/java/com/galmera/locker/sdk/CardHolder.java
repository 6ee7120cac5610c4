package com.galmera.locker.sdk;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AppContext;
import com.galmera.cnlibs.ads.AdDisplay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base view holder for an ad card. Subclasses supply the view ids, and the holder keeps at most
 * one AdDisplay at a time.
 */
public abstract class CardHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ViewGroup adContainer;
    public AdDisplay adPresenter;
    public final View rootView;

    public CardHolder(View container) {
        super(container);
        // This runs inside the super constructor, so getContainerId must not depend on subclass
        // fields, which are not yet assigned.
        adContainer = (ViewGroup) container.findViewById(getContainerId());
        rootView = container;
    }

    public abstract int getContainerId();

    public abstract int getTitleId();

    public abstract int getDescId();

    public abstract int getImageId();

    public abstract int getIconId();

    public abstract int getCreativeButtonId();

    public abstract int getAdChoiceId();

    public abstract int getTotalCloseId();

    public abstract int getCloseId();

    public void onAdGone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10369, new Class[0], void.class).isSupported) {
            return;
        }
        ImageView imageView = rootView.findViewById(getCloseId());

        // Without a close-button view in the layout, nothing is hidden.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);

            if (adPresenter != null)
                adPresenter.show();

            rootView.setVisibility(View.GONE);
        }
    }

    public void recycle() {

    }

    public final void bind(AdDisplay adBridge) {
        if (PatchProxy.proxy(new Object[]{adBridge}, this, changeQuickRedirect, false, 10368,
                new Class[]{AdDisplay.class}, void.class).isSupported) {
            return;
        }
        // Binding the same presenter again only refreshes it and skips the view binding and
        // close-control setup below. adBridge must be non-null.
        if (this.adPresenter == adBridge)
            adBridge.refresh();
        else {
            // The outgoing presenter gets prepareView before it is replaced.
            if (adPresenter != null) {
                adPresenter.prepareView();
            }

            this.adPresenter = adBridge;
            adBridge.getViewBinder().setContainer(adContainer).setTitleId(getTitleId()).setDescriptionId(getDescId()).setIconId(getIconId()).setCallToActionId(getCreativeButtonId()).setMainImageId(getImageId()).setAdChoicesId(getAdChoiceId()).setCloseButtonId(getCloseId()).setVisible(true).render();
            rootView.setVisibility(View.VISIBLE);

            // A negative force close mode leaves both close controls as the layout has them.
            if (LockerControl.getForceAdCloseMode() < 0) {
                return;
            }

            if (LockerControl.isAdCloseButtonEnabled()) {
                final ImageView closeIcon = rootView.findViewById(getTotalCloseId());

                if (closeIcon != null) {
                    closeIcon.setVisibility(View.VISIBLE);
                }

                if (closeIcon != null) closeIcon.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10367,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        LockerEventReporter.getInstance().reportCloseCardAd();
                        // This turns ads off app-wide through LockerSettings, not just for this
                        // card, then announces the change with a changeInfo broadcast.
                        LockerSettings.setAdEnabled(AppContext.getAppContext(), false);
                        adContainer.setVisibility(View.GONE);
                        closeIcon.setVisibility(View.GONE);
                        CardHolder.this.adPresenter.show();
                        rootView.setVisibility(View.GONE);
                        Intent intent = new Intent();
                        intent.setAction("changeInfo");
                        rootView.getContext().sendBroadcast(intent);
                    }
                });
            } else {
                // The plain close button appears only when LockerAdConfig is enabled.
                if (LockerAdConfig.isEnabled()) {
                    final ImageView imageView = rootView.findViewById(getCloseId());

                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10370, new Class[0], void.class).isSupported) {
            return;
        }
        // Subclass cleanup runs before the presenter is released. Clearing adPresenter makes the
        // next bind take the full bind path.
        recycle();

        if (adPresenter != null)
            adPresenter.prepareView();

        adPresenter = null;
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10371, new Class[0], void.class).isSupported) {
            return;
        }
        // adPresenter is kept, so a later bind with the same presenter only refreshes it.
        if (adPresenter != null)
            adPresenter.prepareView();
    }
}
