package com.galmera.newhorizons.video.baidu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.ads.sdk.AdPosIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.AdEventCallback;
import kotlin.Unit;
import com.galmera.newhorizons.AdProvider;
import com.galmera.newhorizons.ProviderHolder;
import com.galmera.newhorizons.R;
import com.galmera.newhorizons.util.KeyDownHandler;
import com.galmera.newhorizons.util.LoadingStateLayout;
import com.galmera.newhorizons.util.Logger;
import com.galmera.newhorizons.video.VideoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

/**
 * Hosts a Baidu CpuAdView feed inside a loading/error layout. The ad view is created in
 * onViewCreated and released only in onDestroy.
 */
public final class BaiduVideoFragment extends VideoFragment implements KeyDownHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Factory factory = new Factory(null);
    private static final Logger logger = new Logger("BaiduVideoFragment");
    private CpuAdView adView;
    private final Lazy helper$delegate = LazyKt.lazy(HelperFactory.INSTANCE);
    private String customUserId;

    public static final Logger access$getLogger$cp() {
        return logger;
    }

    public static final CpuAdView access$getAdView$p(BaiduVideoFragment baiduVideoFragment) {
        return baiduVideoFragment.adView;
    }

    /**
     * Accessor used by the inner listener classes to reach the private lazy helper.
     */
    public static final LoadingStateLayout access$getHelper$p(BaiduVideoFragment baiduVideoFragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baiduVideoFragment}, null, changeQuickRedirect, true, 1847, new Class[]{BaiduVideoFragment.class}, LoadingStateLayout.class);
        if (result.isSupported) {
            return (LoadingStateLayout) result.result;
        }
        return baiduVideoFragment.getHelper();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1840, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // The key "CustomerUserId" must match the one written by Factory.newInstance. Creating the
        // fragment any other way fails here.
        String string = requireArguments().getString("CustomerUserId");
        if (string == null) {
            throw new IllegalArgumentException(("Fragment " + this + " requires customUserId.").toString());
        }
        this.customUserId = string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1841, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return getHelper().createView(inflater, viewGroup, bundle, R.layout.layout_relative);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object titleHolder;
        AdProvider adProvider;
        String placementId;
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 1842, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // Loading stays visible until the first ad or content impression, or until a load error
        // swaps it for the retry state.
        getHelper().showLoading();
        CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(false);
        String userId = this.customUserId;
        if (userId == null) {
            Intrinsics.throwUninitializedProperty("customUserId");
        }
        CPUWebAdRequestParam requestParam = builder.setCustomUserId(userId).build();
        AdPosIds adPosIds = AdPosIds.INSTANCE;
        final String baiduVideoFeedPosId = adPosIds.getBaiduVideoFeedPosId();
        final String baiduVideoPlacementId = adPosIds.getBaiduVideoPlacementId();
        Context context = requireContext();
        // Look up the registered title ad provider to get its placement id
        Iterator it = ((Iterable) AdProvider.AdRegistry.getEntries(AdProvider.registry)).iterator();
        while (true) {
            if (!it.hasNext()) {
                titleHolder = null;
                break;
            }
            titleHolder = it.next();
            if (((ProviderHolder) titleHolder).getInitializer() instanceof AdProvider.TitleAdProvider) {
                break;
            }
        }
        ProviderHolder providerHolder = (ProviderHolder) titleHolder;
        if (providerHolder != null) {
            adProvider = providerHolder.getInitializer();
        } else {
            adProvider = null;
        }
        AdProvider.TitleAdProvider titleAdProvider = (AdProvider.TitleAdProvider) (!(adProvider instanceof AdProvider.TitleAdProvider) ? null : adProvider);
        if (titleAdProvider != null) {
            placementId = titleAdProvider.getPlacementId();
        } else {
            placementId = null;
        }
        // With no title provider or no placement id, an empty string is passed to the ad view.
        String adPlacementId = placementId != null ? placementId : "";
        CpuAdView.CpuAdViewInternalStatusListener cpuAdViewInternalStatusListener = new CpuAdView.CpuAdViewInternalStatusListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void loadDataError(final String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, 1801, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A load error replaces the loading state with an error state that carries a retry
                // action.
                Logger.logWarnDefaults(BaiduVideoFragment.access$getLogger$cp(), "loadDataError(" + errorMessage + ')', null, 2, null);

                // Retry action shown with the error state: reload the ads and show loading again
                final class RetryAction extends Lambda implements Function0 {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Object invoke() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1836, new Class[0], Object.class);
                        if (result.isSupported) {
                            return result.result;
                        }
                        reload();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Retry requests data again on the same ad view and goes back to the loading
                     * state. It does nothing to the view if adView has already been cleared by
                     * onDestroy.
                     */
                    public final void reload() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1837, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        CpuAdView access$getAdView$p = BaiduVideoFragment.access$getAdView$p(BaiduVideoFragment.this);
                        if (access$getAdView$p != null) {
                            access$getAdView$p.requestData();
                        }
                        BaiduVideoFragment.access$getHelper$p(BaiduVideoFragment.this).showLoading();
                    }

                    RetryAction() {
                        super(0);
                    }
                }
                BaiduVideoFragment.access$getHelper$p(BaiduVideoFragment.this).showError(new RetryAction());
            }

            @Override
            public void onAdClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1802, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                AdEventCallback callback = AdProvider.registry.getAdService();
                if (callback != null) {
                    // Click and impression reports share the same two position ids and the tag
                    // "bdne_c"; only the event name differs.
                    callback.onResult("click", baiduVideoFeedPosId, baiduVideoPlacementId, "bdne_c");
                }
                Logger.logErrorDefaults(BaiduVideoFragment.access$getLogger$cp(), "onAdClick", null, 2, null);
            }

            @Override
            public void onAdImpression(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1803, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                AdEventCallback callback = AdProvider.registry.getAdService();
                if (callback != null) {
                    callback.onResult("show", baiduVideoFeedPosId, baiduVideoPlacementId, "bdne_c");
                }
                Logger.logErrorDefaults(BaiduVideoFragment.access$getLogger$cp(), "onAdImpression(" + str + ')', null, 2, null);
                // Only impressions hide the loading state; clicks leave it alone.
                BaiduVideoFragment.access$getHelper$p(BaiduVideoFragment.this).hideLoading();
            }

            @Override
            public void onContentClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1804, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Logger.logErrorDefaults(BaiduVideoFragment.access$getLogger$cp(), "onContentClick", null, 2, null);
            }

            @Override
            public void onContentImpression(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 1805, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger.logErrorDefaults(BaiduVideoFragment.access$getLogger$cp(), "onContentImpression(" + str + ')', null, 2, null);
                BaiduVideoFragment.access$getHelper$p(BaiduVideoFragment.this).hideLoading();
            }
        };
        // The ad view replaces any previous one on each onViewCreated. The old view is destroyed
        // here, and the last one is destroyed in onDestroy.
        if (this.adView != null) {
            this.adView.onDestroy();
        }
        this.adView = new CpuAdView(context, adPlacementId, 1085, requestParam, cpuAdViewInternalStatusListener);
        // requestData is posted to the main thread. The task reads adView when it runs and does
        // nothing if onDestroy has nulled it by then.
        view.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1916, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                CpuAdView access$getAdView$p = BaiduVideoFragment.access$getAdView$p(BaiduVideoFragment.this);
                if (access$getAdView$p != null) {
                    access$getAdView$p.requestData();
                }
            }
        });
        // -1, -1 is MATCH_PARENT in both directions, and rule 13 is CENTER_IN_PARENT.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);
        View contentView = LoadingStateLayout.getContentView(getHelper());
        // The layout passed in onCreateView is R.layout.layout_relative, whose content is expected
        // to be a RelativeLayout. Any other type throws here.
        if (!(contentView instanceof RelativeLayout)) {
            contentView = null;
        }
        RelativeLayout relativeLayout = (RelativeLayout) contentView;
        if (relativeLayout != null) {
            relativeLayout.addView(this.adView, layoutParams);
        } else {
            Intrinsics.throwNpe();
        }
    }

    /**
     * One lazily created LoadingStateLayout per fragment instance, shared by view creation and the
     * listener callbacks.
     */
    private final LoadingStateLayout getHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1839, new Class[0], LoadingStateLayout.class);
        return (LoadingStateLayout) (result.isSupported ? result.result : this.helper$delegate.getValue());
    }

    @Override
    public boolean handleKeyDown(int i, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i), event}, this, changeQuickRedirect, false, 1843, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Intrinsics.checkNotNullParameter(event, "event");
        CpuAdView cpuAdView = this.adView;
        // Key events are expected only while the ad view exists. Between onDestroy and the next
        // onViewCreated this throws.
        if (cpuAdView == null) {
            Intrinsics.throwNpe();
        }
        return cpuAdView.onKeyBackDown(i, event);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1844, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(visible);
        // Forwards visibility to the ad view so it can resume or pause. Before creation or after
        // destroy this does nothing.
        if (visible) {
            CpuAdView cpuAdView = this.adView;
            if (cpuAdView != null) {
                cpuAdView.onResume();
                return;
            }
            return;
        }
        CpuAdView cpuAdView2 = this.adView;
        if (cpuAdView2 != null) {
            cpuAdView2.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1845, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Only the helper's views are released here. The ad view lives until onDestroy.
        getHelper().releaseViews();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        CpuAdView cpuAdView = this.adView;
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
        // Cleared so that later callbacks and visibility changes find no ad view.
        this.adView = null;
    }

    /**
     * Supplies the lazy helper; each call returns a new LoadingStateLayout.
     */
    public static final class HelperFactory extends Lambda implements Function0 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final HelperFactory INSTANCE = new HelperFactory();

        @Override
        public final Object invoke() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1879, new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return createLayout();
        }

        public final LoadingStateLayout createLayout() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1880, new Class[0], LoadingStateLayout.class);
            if (result.isSupported) {
                return (LoadingStateLayout) result.result;
            }
            return new LoadingStateLayout();
        }

        HelperFactory() {
            super(0);
        }
    }

    public static final class Factory {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Factory() {
        }

        /**
         * Only supported way to create the fragment, because onCreate requires the user id
         * argument.
         */
        public final BaiduVideoFragment newInstance(String customUserId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{customUserId}, this, changeQuickRedirect, false, 1773, new Class[]{String.class}, BaiduVideoFragment.class);
            if (result.isSupported) {
                return (BaiduVideoFragment) result.result;
            }
            Intrinsics.checkNotNullParameter(customUserId, "customUserId");
            Bundle bundle = new Bundle();
            bundle.putString("CustomerUserId", customUserId);
            BaiduVideoFragment baiduVideoFragment = new BaiduVideoFragment();
            baiduVideoFragment.setArguments(bundle);
            return baiduVideoFragment;
        }
    }
}
