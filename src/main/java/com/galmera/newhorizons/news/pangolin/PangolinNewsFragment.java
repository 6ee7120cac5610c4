package com.galmera.newhorizons.news.pangolin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ads.sdk.ContentItem;
import com.ads.sdk.ContentSource;
import com.ads.sdk.Lazy;
import com.ads.sdk.LazyKt;
import com.ads.sdk.MultiAdCodeSource;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.galmera.newhorizons.DPWidgetFactory;
import com.galmera.newhorizons.news.NewsFragment;
import com.galmera.newhorizons.util.NativeDataCache;
import com.galmera.newhorizons.util.FrameHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * 穿山甲新闻 fragment
 */
public final class PangolinNewsFragment extends NewsFragment {
    /**
     * Set only by a hot-patch loader; while it is null every PatchProxy.proxy call below reports
     * unsupported and the method body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IDPWidget widget;
    private final String providerTag = "PangolinNewsProvider";
    /**
     * The helper is built on first use, so it exists from the first getUtil call until the
     * fragment is gone and all view callbacks share the same instance.
     */
    private final Lazy utilHolder = LazyKt.lazy(UtilFactory.INSTANCE);


    /**
     * Static bridge that lets the anonymous listener reach the private logEvent; it throws a
     * NullPointerException if the fragment argument is null.
     */
    public static final void dispatchEvent(PangolinNewsFragment newsFragment, String event) {
        if (PatchProxy.proxy(new Object[]{newsFragment, event}, null, changeQuickRedirect, true, 1980, new Class[]{PangolinNewsFragment.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        newsFragment.logEvent(event);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, viewGroup, bundle}, this, changeQuickRedirect, false, 1976, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The helper owns the container view; the widget's fragment is attached to it later, in
        // onViewCreated.
        return getUtil().createView(inflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 1977, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The widget must be created before attachChild, because its fragment is placed into the
        // view returned by onCreateView.
        initWidget();
        FrameHost util = getUtil();
        IDPWidget iDPWidget = this.widget;
        // Guard kept by the null-check convention: initWidget always assigns widget unless a patch
        // short-circuits it, in which case this throws.
        if (iDPWidget == null) {
            Intrinsics.throwNpe();
        }
        Fragment fragment = iDPWidget.getFragment();
        Intrinsics.checkExpressionValueIsNotNull(fragment, "mIDPWidget!!.fragment");
        // The child manager is used so the widget's fragment lives and dies with this fragment
        // rather than with the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
        util.attachChild(view, bundle, fragment, childFragmentManager);
    }

    @Override
    public final void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass teardown runs first, then the helper drops its view references so a
        // recreated view starts clean.
        super.onDestroyView();
        getUtil().releaseView();
    }

    private final FrameHost getUtil() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1975, new Class[0], FrameHost.class);
        if (proxy.isSupported) {
            return (FrameHost) proxy.result;
        }
        // The cast holds because UtilFactory always returns a FrameHost when unpatched.
        return (FrameHost) this.utilHolder.getValue();
    }

    /**
     * Builds a fresh news widget each call and destroys the previous one; it is called once per
     * onViewCreated, so each view gets its own widget.
     */
    public final void initWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IDPWidget previousWidget = this.widget;
        if (previousWidget != null) {
            previousWidget.destroy();
        }
        ContentItem contentItem = NewsFragment.ConfigLookup.findItem();
        ContentSource source;
        if (contentItem != null) {
            source = contentItem.getSource();
        } else {
            source = null;
        }
        // Any source that is not MultiAdCodeSource, or a missing config item, leaves every ad code id
        // null, so the widget is built with no ad slots set.
        MultiAdCodeSource newsPosIds = !(source instanceof MultiAdCodeSource) ? null : (MultiAdCodeSource) source;
        // All seven ad code ids come from the same MultiAdCodeSource, or all are null together; the
        // listener only forwards event names to logEvent, apart from the like and favor callbacks.
        this.widget = DPWidgetFactory.getInstance().createNewsWidget(DPWidgetNewsParams.obtain().adNewsListCodeId(newsPosIds != null ? newsPosIds.getNewsListCodeId() : null).adNewsFirstCodeId(newsPosIds != null ? newsPosIds.getNewsFirstCodeId() : null).adNewsSecondCodeId(newsPosIds != null ? newsPosIds.getNewsSecondCodeId() : null).adVideoFirstCodeId(newsPosIds != null ? newsPosIds.getVideoFirstCodeId() : null).adVideoSecondCodeId(newsPosIds != null ? newsPosIds.getVideoSecondCodeId() : null).adRelatedCodeId(newsPosIds != null ? newsPosIds.getRelatedCodeId() : null).adNewsDrawCodeId(newsPosIds != null ? newsPosIds.getNewsDrawCodeId() : null).listener(new IDPNewsListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onDPRefreshFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1822, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPRefreshFinish");
            }

            @Override
            public final void onDPNewsItemClick(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1823, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // These callbacks reject a null map, while onDPRefreshFinish, onDPRequestStart and
                // onDPNewsScrollTop do not check it.
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsItemClick");
            }

            @Override
            public final void onDPVideoPlay(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1824, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPVideoPlay");
            }

            @Override
            public final void onDPVideoPause(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1825, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPVideoPause");
            }

            @Override
            public final void onDPVideoContinue(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1826, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPVideoContinue");
            }

            @Override
            public final void onDPVideoOver(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1827, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPVideoOver");
            }

            @Override
            public final void onDPNewsDetailEnter(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1828, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsDetailEnter");
            }

            @Override
            public final void onDPNewsDetailExit(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1829, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(map, "map");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsDetailExit");
            }

            @Override
            public final void onDPRequestStart(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1830, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPRequestStart");
            }

            @Override
            public final void onDPRequestSuccess(List<Map<String, Object>> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 1831, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intrinsics.checkParameterIsNotNull(list, "list");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPRequestSuccess");
            }

            @Override
            public final void onDPRequestFail(int code, String msg, Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg, map}, this, changeQuickRedirect, false, 1832, new Class[]{Integer.TYPE, String.class, Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the message is null-checked here; the error code and the map are passed
                // through unused.
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPRequestFail");
            }

            @Override
            public final void onDPNewsScrollTop(Map<String, Object> map) {
                if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 1833, new Class[]{Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsScrollTop");
            }

            // The event is logged before the null check, so a null item is still recorded as "data
            // = null".
            @Override
            public final void onDPNewsLike(Map<String, Object> map, IDPNativeData iDPNativeData) {
                if (PatchProxy.proxy(new Object[]{map, iDPNativeData}, this, changeQuickRedirect, false, 1834, new Class[]{Map.class, IDPNativeData.class}, Void.TYPE).isSupported) {
                    return;
                }
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsLike data = " + iDPNativeData);
                if (iDPNativeData == null) {
                    return;
                }
                // The store mirrors the item's current like state: liked items go into the primary
                // set, unliked ones are removed.
                if (iDPNativeData.isLike()) {
                    NativeDataCache.getInstance().addPrimary(iDPNativeData);
                } else {
                    NativeDataCache.getInstance().removePrimary(iDPNativeData);
                }
            }

            @Override
            public final void onDPNewsFavor(Map<String, Object> map, IDPNativeData iDPNativeData) {
                if (PatchProxy.proxy(new Object[]{map, iDPNativeData}, this, changeQuickRedirect, false, 1835, new Class[]{Map.class, IDPNativeData.class}, Void.TYPE).isSupported) {
                    return;
                }
                PangolinNewsFragment.dispatchEvent(PangolinNewsFragment.this, "onDPNewsFavor data = " + iDPNativeData);
                if (iDPNativeData == null) {
                    return;
                }
                // Same as for likes, but favorites are kept in the secondary set.
                if (iDPNativeData.isFavor()) {
                    NativeDataCache.getInstance().addSecondary(iDPNativeData);
                } else {
                    NativeDataCache.getInstance().removeSecondary(iDPNativeData);
                }
            }
        }).adListener(new PangolinNewsAdListener()));
    }

    /**
     * Sink for every listener event; the body is empty, so dispatchEvent currently has no effect
     * beyond the patch hook.
     */
    private final void logEvent(String event) {
    }
}
