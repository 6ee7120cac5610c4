package org.brilaria.xiaoman.runtime;

import android.view.ViewGroup;

import com.ads.sdk.MediationAdError;
import com.ads.sdk.AdSource;
import com.ads.sdk.SplashAdListener;
import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.MediationNativeAd;

/**
 * Bridges mediation load results to AdEventListener and triggers rendering into the stored
 * container.
 */
public final class BannerLoadListener implements SplashAdListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final BannerAdLoader loader;

  public final AdEventListener listener;

  public final ViewGroup container;

  public BannerLoadListener(BannerAdLoader bannerAdLoader, AdEventListener adEventListener, ViewGroup viewGroup) {
    this.loader = bannerAdLoader;
    this.listener = adEventListener;
    this.container = viewGroup;
  }

  @Override
  public void onAdLoaded(MediationNativeAd nativeAd, boolean z) {
    if (PatchProxy.proxy(new Object[]{nativeAd, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1521, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    notifyState(nativeAd, z);
  }

  /** The whole load failed: every source was asked and none filled. */
  @Override
  public void onAdError(MediationAdError adError) {
    if (PatchProxy.proxy(new Object[]{adError}, this, changeQuickRedirect, false, 1522, new Class[]{MediationAdError.class}, Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkNotNullParameter(adError, "errorCode");
    Logger.logWarn$default(BannerAdLoader.getLogger(this.loader), "onAdFail: " + adError, null, 2, null);
    this.listener.setBannerError(BannerAdLoader.getExtra(this.loader));
  }

  @Override
  public void notifyState(MediationNativeAd nativeAd, boolean z) {
    if (PatchProxy.proxy(new Object[]{nativeAd, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 1520, new Class[]{MediationNativeAd.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkNotNullParameter(nativeAd, "nativeAd");
    Logger.logDebug$default(BannerAdLoader.getLogger(this.loader), "onAdLoaded, " + nativeAd, null, 2, null);
    // onLoaded is reported before the interaction listener is attached and before rendering, so
    // the caller hears about the load even if binding later fails.
    this.listener.setBannerLoad(BannerAdLoader.getExtra(this.loader));
    // Attached before rendering so that an impression fired during prepare is not missed.
    nativeAd.setInteractionListener(new BannerInteractionListener(this));
    BannerAdLoader.renderNativeAd(this.loader, nativeAd, this.container);
  }

  @Override
  public void succeed(AdSource adSource) {
  }

  /**
   * Told of each failure, a source's or the load's; onAdError reports the load's failure once no
   * source is left.
   */
  @Override
  public void fail(MediationAdError adError, AdSource adSource) {
    if (PatchProxy.proxy(new Object[]{adError, adSource}, this, changeQuickRedirect, false, 1519, new Class[]{MediationAdError.class, AdSource.class}, Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkNotNullParameter(adError, "errorCode");
    Logger.logWarn$default(BannerAdLoader.getLogger(this.loader), "onAdFail: " + adError, null, 2, null);
  }
}
