package com.dorvatra.newdoor;

import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdInteractionListener;
import com.ads.sdk.AdSource;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.ads.sdk.SplashAdListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.core.base.AdResult;
import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Loads an ad into a container and returns a handle that can end the load.
 */
public interface NewDoorAdLoader {
    Companion companion = Companion.instance;

    ActionCallback loadAd(NewDoorArgs args, NewDoorAdEventListener listener);

    final static class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final NewDoorAdLoader.Companion instance = new NewDoorAdLoader.Companion();
    }

    /**
     * One instance is tied to one inflated ad view and one container. Each loaded ad reuses the
     * same adView.
     */
    final static class DefaultNewDoorAdLoader implements NewDoorAdLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the AdRequestConfig. It is created on first use and then shared by every loadAd
         * call on this instance.
         */
        public final Lazy nativeAdOptions;
        public final View adView;
        public final ViewGroup container;

        /**
         * Removes every child of the given container. Nothing is removed when it is already empty.
         */
        private final void clearViews(ViewGroup container) {
            if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 4243,
                    new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            int childCount = container.getChildCount();
            if (childCount > 0) container.removeAllViews();

        }

        // Static accessors used by the anonymous listeners.
        public static final ViewGroup getContainer(DefaultNewDoorAdLoader loader) {
            return loader.container;
        }

        /**
         * Static bridges let the anonymous listeners below reach private members. Each one is
         * still routed through the patch proxy.
         */
        public static final void clearViewsOf(DefaultNewDoorAdLoader loader, ViewGroup group) {
            if (PatchProxy.proxy(new Object[]{loader, group}, null, changeQuickRedirect, true, 4244,
                    new Class[]{DefaultNewDoorAdLoader.class, ViewGroup.class}, Void.TYPE).isSupported) {
                return;
            }
            loader.clearViews(group);
        }

        public static final void bindNativeAdOf(DefaultNewDoorAdLoader loader, MediationNativeAd nativeAd,
                                                NewDoorAdEventListener listener) {
            if (PatchProxy.proxy(new Object[]{loader, nativeAd, listener}, null, changeQuickRedirect, true, 4245,
                    new Class[]{DefaultNewDoorAdLoader.class, MediationNativeAd.class, NewDoorAdEventListener.class},
                    Void.TYPE).isSupported) {
                return;
            }
            loader.bindNativeAd(nativeAd, listener);
        }

        /**
         * Binds the loaded ad's fields to the child views inside adView. adView must already be
         * attached, as done in onAdLoaded.
         */
        private final void bindNativeAd(MediationNativeAd nativeAd, final NewDoorAdEventListener listener) {
            if (PatchProxy.proxy(new Object[]{nativeAd, listener}, this, changeQuickRedirect, false, 4242,
                    new Class[]{MediationNativeAd.class, NewDoorAdEventListener.class}, Void.TYPE).isSupported) {
                return;
            }
            NativeAdContainer adContainer = this.adView.findViewById(R.id.native_ad_container);
            // Each id must exist under R.id.native_ad_container in the inflated layout, or the
            // binder cannot find that field.
            NativeViewBinder binder = (new NativeViewBinder.NativeViewBinderBuilder(adContainer))
                    .textId(R.id.desc).closeId(R.id.close).mainImageId(R.id.ad_image)
                    .adSourceId(R.id.ad_source).titleId(R.id.title).callToActionId(R.id.action).build();
            Intrinsics.checkNotNullExpressionValue(binder, "NativeViewBinder.Builder\u2026                 .build()");
            // The listener is set before bindView, so the shown event cannot fire before it is
            // registered.
            nativeAd.setInteractionListener(new AdInteractionListener() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpressed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4229,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onAdShow();

                }

                @Override
                public void onAdClosed() {
                    // The listener is notified first, then the container is emptied, which also
                    // removes adView.
                    listener.onAdClose();
                    DefaultNewDoorAdLoader loader = DefaultNewDoorAdLoader.this;
                    clearViewsOf(loader, getContainer(loader));
                }
            });
            nativeAd.prepare(binder);
        }

        public static final View getAdView(DefaultNewDoorAdLoader loader) {
            return loader.adView;
        }

        /**
         * Returns the lazily built request config. The cast only holds if the lazy value or the
         * patch result is an AdRequestConfig.
         */
        private final AdRequestConfig getAdOptions() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                    4241, new Class[0], AdRequestConfig.class);
            Object options;
            if (proxy.isSupported) {
                options = proxy.result;
            } else {
                options = this.nativeAdOptions.getValue();
            }
            return (AdRequestConfig) options;
        }

        /**
         * Throws IllegalArgumentException unless args is NewDoorDefaultAdDataArgs. The error
         * message names the expected class and the class received.
         */
        @Override
        public ActionCallback loadAd(NewDoorArgs args, final NewDoorAdEventListener listener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args, listener}, this,
                    changeQuickRedirect, false, 4246, new Class[]{NewDoorArgs.class,
                            NewDoorAdEventListener.class}, ActionCallback.class);
            if (proxy.isSupported) {
                return (ActionCallback) proxy.result;
            }

            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(listener, "handler");
            if (!(args instanceof NewDoorDefaultAdDataArgs)) {
                String adDataArgs = NewDoorDefaultAdDataArgs.class.getName();
                String message = "Require " + adDataArgs + ", But found " + args.getClass
                        ().getName() + ".";
                throw new IllegalArgumentException(message.toString());
            } else {
                NewDoorDefaultAdDataArgs adArgs = (NewDoorDefaultAdDataArgs) args;

                // A new NativeAdLoader is created on every call. The position id and strategy come
                // from args and may be null if the builder never set them.
                NativeAdLoader adLoader = new NativeAdLoader(adArgs.getContext(),
                        adArgs.getAdPositionId(), adArgs.getAdDefaultStrategy(), this.getAdOptions
                        ());

                // All callbacks below capture both this loader and the given listener.
                adLoader.setAdListener(new SplashAdListener() {

                    @Override
                    public void fail(MediationAdError adError, AdSource adSource) {
                        if (PatchProxy.proxy(new Object[]{adError, adSource}, this,
                                changeQuickRedirect, false, 4225, new Class[]{MediationAdError.class,
                                        AdSource.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        Intrinsics.checkNotNullParameter(adError, "p0");
                        listener.onAdClose();
                        DefaultNewDoorAdLoader loader = DefaultNewDoorAdLoader.this;
                        clearViewsOf(loader, getContainer(loader));

                    }

                    @Override
                    public void notifyState(MediationNativeAd result, boolean paramBoolean) {
                        // The boolean is passed to the patch proxy as a boxed Byte, 1 for true and
                        // 0 for false.
                        if (PatchProxy.proxy(new Object[]{result, new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 4227, new Class[]{AdResult.class,
                                        Boolean.TYPE}, Void.TYPE)
                                .isSupported) {
                            return;
                        }

                        // Forwards to onAdLoaded.
                        this.onAdLoaded(result, paramBoolean);
                    }

                    @Override
                    public void onAdError(MediationAdError adError) {
                        if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect,
                                false, 4228, new Class[]{MediationAdError.class}, Void.TYPE)
                                .isSupported) {
                            return;
                        }

                        Intrinsics.checkNotNullParameter(adError, "p0");
                    }

                    @Override
                    public void onAdLoaded(MediationNativeAd nativeAd, boolean paramBoolean) {
                        if (PatchProxy.proxy(new Object[]{nativeAd, new Byte(paramBoolean ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 4226, new Class[]{MediationNativeAd.class,
                                        Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
                        DefaultNewDoorAdLoader loader = DefaultNewDoorAdLoader.this;
                        // Clearing first is required: addView throws if adView still has a parent,
                        // which happens on a second load into the same container.
                        clearViewsOf(loader, getContainer(loader));
                        // A hidden or gone container is shown before the ad
                        // is added.
                        if (getContainer(DefaultNewDoorAdLoader.this).getVisibility() != View.VISIBLE) {
                            getContainer(DefaultNewDoorAdLoader.this).setVisibility(View.VISIBLE);
                        }
                        getContainer(DefaultNewDoorAdLoader.this).addView(getAdView(DefaultNewDoorAdLoader.this));
                        // Binding comes after addView, so the binder works on views that are
                        // already in the container.
                        bindNativeAdOf(DefaultNewDoorAdLoader.this, nativeAd, listener);
                    }

                    @Override
                    public void succeed(AdSource adSource) {
                    }
                });
                // Loading starts only after the listener is set, so no callback is missed.
                adLoader.load();
                // The returned handle destroys this call's NativeAdLoader. Earlier loads keep
                // their own handles.
                return (ActionCallback) (new NewDoorAdCloser(adLoader));
            }
        }

        /**
         * The ad view and container must not be null. The error for a null container names it
         * "notch".
         */
        public DefaultNewDoorAdLoader(View ad, ViewGroup container) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            Intrinsics.checkNotNullParameter(container, "notch");
            this.adView = ad;
            this.container = container;
            this.nativeAdOptions = LazyKt.lazy(NativeAdOptionsFactory.INSTANCE);
        }

        /**
         * Property metadata for the lazy nativeAdOptions delegate.
         */
        public static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1((new PropertyReference1Impl(Reflection.getOrCreateKotlinClass
                (NewDoorAdLoader.DefaultNewDoorAdLoader.class), "nativeAdOptions", "getNativeAdOptions()Lorg/lorvaria/mediation/openapi/NativeAdOptions;")))};
    }
}
