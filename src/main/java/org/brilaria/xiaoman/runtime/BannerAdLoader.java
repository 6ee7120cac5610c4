package org.brilaria.xiaoman.runtime;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ads.sdk.MediationAdSize;
import com.ads.sdk.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.lorvaria.mediation.openapi.AdRequestConfig;
import org.lorvaria.mediation.openapi.MediationNativeAd;
import org.lorvaria.mediation.openapi.NativeAdContainer;
import org.lorvaria.mediation.openapi.NativeAdLoader;
import org.lorvaria.mediation.openapi.NativeViewBinder;

/**
 * Loads one 600x400 banner native ad for a position and renders it into a caller-supplied
 * container; the extra value is passed back with every listener event.
 */
public final class BannerAdLoader {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final Context context;

  public final String adPositionId;

  public final String adDefaultStrategy;

  public final String extra;

  public final Logger logger;

  /**
   * Context, position id and default strategy must be non-null; extra may be null and is forwarded
   * as-is.
   */
  public BannerAdLoader(Context context1, String adPositionId,  String adDefaultStrategy,
      String extra) {
    Intrinsics.checkNotNullParameter(context1, "context");
    Intrinsics.checkNotNullParameter(adPositionId, "adPositionID");
    Intrinsics.checkNotNullParameter(adDefaultStrategy, "adDefaultStrategy");
    this.context = context1;
    this.adPositionId = adPositionId;
    this.adDefaultStrategy = adDefaultStrategy;
    this.extra = extra;
    this.logger = new Logger("BannerAdvertise");
  }

  /**
   * Accessors used by the listener classes to reach the logger and extra.
   */
  public static final Logger getLogger(BannerAdLoader bannerAdLoader) {
    return bannerAdLoader.logger;
  }

  private final void bindNativeView(MediationNativeAd nativeAd2, ViewGroup viewGroup) {
    if (PatchProxy.proxy(new Object[]{nativeAd2, viewGroup}, this, changeQuickRedirect, false, 1574, new Class[]{MediationNativeAd.class, ViewGroup.class}, Void.TYPE).isSupported) {
      return;
    }
    NativeViewBinder build;
    // Ads needing a custom layout get the default layout added as a child of the container, so the
    // container should be empty before rendering or views will stack.
    if (nativeAd2.isNative()) {
      // Inflate the default native layout into the container and bind its views
      View view = LayoutInflater.from(this.context).inflate(R.layout.layout_nativead_default, null);
      viewGroup.addView(view);

      TextView textView = view.findViewById(R.id.action);
      Intrinsics.checkNotNullExpressionValue(textView, "action");
      GradientDrawable gradientDrawable = new GradientDrawable();
      // Shape 0 is a rectangle; the 14dp radius gives the call-to-action button its rounded look.
      gradientDrawable.setShape(0);
      gradientDrawable.setCornerRadius(DensityUtils.dp2px(view.getContext(), 14.0f));
      gradientDrawable.setColor(ContextCompat.getColor(view.getContext(), R.color.color_1B71FF));
      textView.setBackground(gradientDrawable);

      TextView adText = view.findViewById(R.id.ad);
      Intrinsics.checkNotNullExpressionValue(adText, "ad");
      GradientDrawable adDrawable = new GradientDrawable();
      adDrawable.setShape(0);
      adDrawable.setCornerRadius(DensityUtils.dp2px(view.getContext(), 2.0f));
      // 1dp stroke in colour -1, which is opaque white, around the small ad label.
      adDrawable.setStroke(DensityUtils.dp2px(view.getContext(), 1.0f), -1);
      adDrawable.setColor(ContextCompat.getColor(view.getContext(), R.color.color_4C000000));
      adText.setBackground(adDrawable);

      NativeAdContainer nativeAdContainer = view.findViewById(R.id.native_ad_container);
      // View ids here must all exist in layout_nativead_default, since the binder looks them up
      // inside that inflated view.
      build = new NativeViewBinder.NativeViewBinderBuilder(nativeAdContainer)
          .textId(R.id.desc)
          .closeId(R.id.close)
          .mainImageId(R.id.ad_image)
          .adSourceId(R.id.ad_source)
          .titleId(R.id.title)
          .callToActionId(R.id.action).build();
      Intrinsics.checkNotNullExpressionValue(build, "NativeViewBinder.Builder\u2026\n                .build()");
    } else {
      // Otherwise the ad renders directly into the given container
      build = new NativeViewBinder.NativeViewBinderBuilder(viewGroup).adSourceId(viewGroup.getId()).build();
      Intrinsics.checkNotNullExpressionValue(build, "NativeViewBinder.Builder\u2026\n                .build()");
    }
    // Binding happens only here; the ad is not shown until prepare is called with the chosen
    // binder.
    nativeAd2.prepare(build);
  }

  public static final void renderNativeAd(BannerAdLoader bannerAdLoader, MediationNativeAd nativeAd2, ViewGroup viewGroup) {
    if (PatchProxy.proxy(new Object[]{bannerAdLoader, nativeAd2, viewGroup}, null, changeQuickRedirect, true, 1575, new Class[]{BannerAdLoader.class, MediationNativeAd.class, ViewGroup.class}, Void.TYPE).isSupported) {
      return;
    }
    bannerAdLoader.bindNativeView(nativeAd2, viewGroup);
  }

  public static final String getExtra(BannerAdLoader bannerAdLoader) {
    return bannerAdLoader.extra;
  }

  /**
   * Starts an asynchronous load and returns at once; results arrive on the listener. Releasing the
   * returned handle destroys the loader and clears the container.
   */
  public final AdHandle loadAd(ViewGroup viewGroup, AdEventListener adEventListener) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, adEventListener}, this, changeQuickRedirect, false, 1576, new Class[]{ViewGroup.class, AdEventListener.class}, AdHandle.class);
    if (proxy.isSupported) {
      return (AdHandle) proxy.result;
    }

    Intrinsics.checkNotNullParameter(viewGroup, "notch");
    Intrinsics.checkNotNullParameter(adEventListener, "notifier");
    AdRequestConfig config = new AdRequestConfig.AdRequestConfigBuilder(MediationAdSize.BANNER_TYPE_600_400).build();

    NativeAdLoader loader = new NativeAdLoader(this.context, this.adPositionId,this.adDefaultStrategy,
        config);
    // The listener keeps the container so that rendering happens in onAdLoaded, after load() has
    // been called.
    loader.setAdListener(new BannerLoadListener(this, adEventListener, viewGroup));
    loader.load();
    return new BannerAdHandle(loader, viewGroup);
  }
}
