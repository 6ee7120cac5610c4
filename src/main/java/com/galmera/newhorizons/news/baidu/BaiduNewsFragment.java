package com.galmera.newhorizons.news.baidu;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.ads.sdk.AdPosIds;
import com.ads.sdk.ChannelSource;
import com.ads.sdk.ContentItem;
import com.ads.sdk.ContentSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.Lazy;
import com.ads.sdk.LazyHelperImpl;
import com.ads.sdk.AdEventCallback;
import kotlin.text.StringsKt;
import kotlin.Unit;
import com.galmera.newhorizons.AdProvider;
import com.galmera.newhorizons.ProviderHolder;
import com.galmera.newhorizons.R;
import com.galmera.newhorizons.news.NewsFragment;
import com.galmera.newhorizons.util.KeyDownHandler;
import com.galmera.newhorizons.util.Logger;
import com.galmera.newhorizons.util.LoadingStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

/**
 * Hosts a CpuAdView centred in the helper's RelativeLayout. The view exists from onViewCreated
 * until onDestroy, and the methods that use it assume that window.
 */
public final class BaiduNewsFragment extends NewsFragment implements
    KeyDownHandler {

  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public static final Factory Companion = new Factory(null);
  private static final Logger LOG = new Logger("BaiduNewsFragment");
  /**
   * 资讯内容视图处理类
   */
  @NonNull
  private final Lazy helperLazy = LazyHelperImpl.lazy(HelperInitializer.INSTANCE);

  /**
   * 百度广告视图
   */
  @Nullable
  private CpuAdView adView;

  /**
   * 自定义用户ID
   */
  @NonNull
  private String customUserId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
        changeQuickRedirect, false, 1958, new Class[]{Bundle.class},
        Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    // The key must match the one Factory.newInstance writes. Missing arguments or a missing ID
    // throw here, so build the fragment through Companion.newInstance.
    String userId = requireArguments().getString("CustomerUserId");
    if (userId == null) {
      String message = (new StringBuilder()).append("Fragment ").append(this)
          .append(" requires ").append("customUserId").append('.').toString();
      throw new IllegalArgumentException(message.toString());
    }
    customUserId = userId;
  }

  /**
   * The layout must yield a RelativeLayout content view; onViewCreated fails otherwise.
   */
  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{inflater, container, savedInstanceState}, this,
        changeQuickRedirect, false, 1959, new Class[]{LayoutInflater.class,
            ViewGroup.class, Bundle.class},
        View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    // 使用相对布局作为容器
    return getHelper().createView(inflater, container, savedInstanceState,
        R.layout.layout_relative);
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
        changeQuickRedirect, false, 1960, new Class[]{View.class,
            Bundle.class},
        Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkParameterIsNotNull(view, "view");
    LoadingStateLayout helper = getHelper();
    // Loading stays visible until the first ad or content impression, or until an error replaces
    // it.
    helper.showLoading();

    CPUWebAdRequestParam adRequestParam = (new CPUWebAdRequestParam.Builder()).setLpFontSize(
        CpuLpFontSize.REGULAR).setLpDarkMode(false).setCustomUserId(customUserId)
        .build();
    final String feedPosId = AdPosIds.INSTANCE.getBaiduNewsFeedPosId();
    final String newsPlacementId = AdPosIds.INSTANCE.getBaiduNewsPlacementId();
    Context context = requireContext();
    // The first holder whose initializer is a TitleAdProvider supplies the placement ID. With no
    // such holder, or with a null ID, an empty string is passed on.
    Iterable entries = AdProvider.AdRegistry.getEntries(AdProvider.registry);
    Iterator iterator = entries.iterator();
    String placementId;
    Object found;
    while (true) {
      if (!iterator.hasNext()) {
        found = null;
        break;
      }
      found = iterator.next();
      ProviderHolder holder = (ProviderHolder) found;
      if (holder.getInitializer() instanceof AdProvider.TitleAdProvider) {
        break;
      }
    }
    ProviderHolder foundHolder = (ProviderHolder) found;
    AdProvider initializer;
    if (foundHolder != null) {
      initializer = foundHolder.getInitializer();
    } else {
      initializer = null;
    }

    AdProvider.TitleAdProvider titleProvider;
    if (initializer instanceof AdProvider.TitleAdProvider) {
      titleProvider = (AdProvider.TitleAdProvider) initializer;
    } else {
      titleProvider = null;
    }

    AdProvider.TitleAdProvider provider = titleProvider;
    if (provider != null) {
      placementId = provider.getPlacementId();
    } else {
      placementId = null;
    }
    if (placementId == null) {
      placementId = "";
    }
    final String adPlacementId = placementId;

    // The channel ID comes from the configured ChannelSource when its text parses as an int; for
    // example, "35" gives 35. A missing source, null text or "abc" falls back to 1022.
    ContentItem item = NewsFragment.ConfigLookup.findItem();
    ContentSource source;
    if (item != null) {
      source = item.getSource();
    } else {
      source = null;
    }
    ChannelSource channelSource = source instanceof ChannelSource ? (ChannelSource) source : null;
    String channelText;
    Integer parsedChannelId;
    int channelId;
    if (channelSource != null && (channelText = channelSource.getChannelId()) != null && (
        parsedChannelId = StringsKt.toIntOrNull(channelText)) != null) {
      channelId = parsedChannelId.intValue();
    } else {
      channelId = 1022;
    }

    CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void loadDataError(@Nullable String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect,
            false, 1815, new Class[]{String.class},
            Void.TYPE).isSupported) {
          return;
        }
        // Logs the error, then shows the error state. Its retry asks the ad view for data again
        // and shows loading.
        Logger.logErrorDefaults(BaiduNewsFragment.getLog(),
            "loadDataError(" + message + ")", null, 2, null);
        BaiduNewsFragment.getNewsHelper(BaiduNewsFragment.this)
            .showError(new Function0() {
              public ChangeQuickRedirect changeQuickRedirect;

              public final void retry() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{},
                    this, changeQuickRedirect, false, 1940,
                    new Class[]{}, Void.TYPE);
                if (proxy.isSupported) {
                  return;
                }
                // adView is null after onDestroy, and retry then only shows loading.
                CpuAdView adView = BaiduNewsFragment.getAdView(BaiduNewsFragment.this);
                if (adView != null) {
                  adView.requestData();
                }
                BaiduNewsFragment.getNewsHelper(BaiduNewsFragment.this).showLoading();
              }

              @Override
              public final Object invoke() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{},
                    this, changeQuickRedirect, false, 1939,
                    new Class[]{}, Object.class);
                if (proxy.isSupported) {
                  return proxy.result;
                }
                retry();
                return Unit.INSTANCE;
              }
            });
      }

      @Override
      public void onAdClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
            1816, new Class[]{},
            Void.TYPE).isSupported) {
          return;
        }
        // Click and show are reported only while the registry holds a service. Both use the
        // position IDs read when the view was created.
        AdEventCallback service = AdProvider.registry.getAdService();
        if (service != null) {
          service.onResult("click", feedPosId, newsPlacementId, "bdne_c");
        }

        Logger.logErrorDefaults(BaiduNewsFragment.getLog(),
            "onAdClick", null, 2, null);
      }

      @Override
      public void onAdImpression(@Nullable String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect,
            false, 1817, new Class[]{String.class},
            Void.TYPE).isSupported) {
          return;
        }
        AdEventCallback service = AdProvider.registry.getAdService();
        if (service != null) {
          service.onResult("show", feedPosId, newsPlacementId, "bdne_c");
        }
        Logger.logErrorDefaults(BaiduNewsFragment.getLog(),
            "onAdImpression(" + message + ")", null, 2, null);
        // Whichever impression arrives first ends the loading state.
        BaiduNewsFragment.getNewsHelper(BaiduNewsFragment.this).hideLoading();
      }

      @Override
      public void onContentClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
            1818, new Class[]{},
            Void.TYPE).isSupported) {
          return;
        }
        Logger.logErrorDefaults(BaiduNewsFragment.getLog(),
            "onContentClick", null, 2, null);
      }

      @Override
      public void onContentImpression(@Nullable String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect,
            false, 1819, new Class[]{String.class},
            Void.TYPE).isSupported) {
          return;
        }
        Logger.logErrorDefaults(BaiduNewsFragment.getLog(),
            "onContentImpression(" + message + ")", null, 2, null);
        BaiduNewsFragment.getNewsHelper(BaiduNewsFragment.this).hideLoading();
      }
    };
    // The ad view replaces any previous one on each onViewCreated; the old one is destroyed here.
    if (adView != null) {
      adView.onDestroy();
    }
    adView = new CpuAdView(context, adPlacementId, channelId, adRequestParam, listener);
    // requestData is posted to the main thread. The task reads adView when it runs and does
    // nothing if onDestroy has cleared it by then.
    view.post(new Runnable() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void run() {
        if (PatchProxy.proxy(new Object[]{}, this,
            changeQuickRedirect, false, 1899, new Class[]{},
            Void.TYPE).isSupported) {
          return;
        }
        CpuAdView currentAdView = BaiduNewsFragment.getAdView(BaiduNewsFragment.this);
        if (currentAdView != null) {
          currentAdView.requestData();
        }
      }
    });
    // Sizes the ad view to its content on both axes.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // 13: 在父布局中居中
    layoutParams.addRule(13);
    View contentView = LoadingStateLayout.getContentView(getHelper());

    RelativeLayout relativeLayout;
    if (contentView instanceof RelativeLayout) {
      relativeLayout = (RelativeLayout) contentView;
    } else {
      relativeLayout = null;
    }
    RelativeLayout container = relativeLayout;
    // A content view that is not a RelativeLayout stops here at throwNpe.
    if (relativeLayout == null) {
      Intrinsics.throwNpe();
    }

    // Added after the request is queued; the request may finish either before or after this call.
    container.addView((View) adView, (ViewGroup.LayoutParams) layoutParams);
  }

  @Override
  public boolean handleKeyDown(int keyCode, @NonNull KeyEvent event) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{new Integer(keyCode), event}, this,
        changeQuickRedirect, false, 1961, new Class[]{int.class,
            KeyEvent.class},
        Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    Intrinsics.checkParameterIsNotNull(event, "event");
    // adView is null before onViewCreated and after onDestroy. Key events in that window fail at
    // throwNpe instead of returning false.
    CpuAdView currentAdView = adView;
    if (currentAdView == null) {
      Intrinsics.throwNpe();
    }
    return currentAdView.onKeyBackDown(keyCode, event);
  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : 0)}, this,
        changeQuickRedirect, false, 1962, new Class[]{boolean.class},
        Void.TYPE).isSupported) {
      return;
    }
    super.onVisibilityChanged(isVisible);
    // Resume and pause follow visibility; both are skipped while adView is null.
    if (isVisible) {
      if (adView != null) {
        adView.onResume();
      }

    } else if (adView != null) {
      adView.onPause();
    }

  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
        1963, new Class[]{},
        Void.TYPE).isSupported) {
      return;
    }
    super.onDestroyView();
    // Only the helper's views are released. adView is destroyed and cleared in onDestroy, so it
    // outlives this call.
    getHelper().releaseViews();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
        1964, new Class[]{},
        Void.TYPE).isSupported) {
      return;
    }
    super.onDestroy();
    CpuAdView adView1 = adView;
    if (adView1 != null) {
      adView1.onDestroy();
    }
    // Cleared so the retry, key and visibility paths see null afterwards.
    adView = null;
  }

  @NonNull
  private LoadingStateLayout getHelper() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this,
        changeQuickRedirect, false, 1957, new Class[]{},
        LoadingStateLayout.class);
    // Backed by helperLazy, whose initializer is HelperInitializer.
    return (LoadingStateLayout) (proxy.isSupported ? proxy.result
        : ((Lazy<LoadingStateLayout>) helperLazy).getValue());
  }

  /**
   * Static accessor that the listener and task classes use to read the current adView.
   */
  @Nullable
  public static final CpuAdView getAdView(BaiduNewsFragment fragment) {
    return fragment.adView;
  }

  @NonNull
  public static final LoadingStateLayout getNewsHelper(BaiduNewsFragment fragment) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{fragment}, null, changeQuickRedirect, true,
        1965, new Class[]{BaiduNewsFragment.class},
        LoadingStateLayout.class);
    return (LoadingStateLayout) (proxy.isSupported ? proxy.result
        : fragment.getHelper());
  }

  @NonNull
  public static final Logger getLog() {
    return LOG;
  }

  public static final class Factory {
    public static ChangeQuickRedirect
        changeQuickRedirect;

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    @NonNull
    public final BaiduNewsFragment newInstance(
        @NonNull String customUserId) {
      PatchProxyResult proxy = PatchProxy.proxy(
          new Object[]{customUserId}, this,
          changeQuickRedirect, false, 2013, new Class[]{String.class},
          BaiduNewsFragment.class);
      if (proxy.isSupported) {
        return (BaiduNewsFragment) proxy.result;
      }
      // A null ID throws here. The bundle key must match the one onCreate reads.
      Intrinsics.checkParameterIsNotNull(customUserId, "customUserId");
      Bundle bundle = new Bundle();
      bundle.putString("CustomerUserId", customUserId);
      BaiduNewsFragment newsFragment = new BaiduNewsFragment();
      newsFragment.setArguments(bundle);
      return newsFragment;
    }
  }
}
