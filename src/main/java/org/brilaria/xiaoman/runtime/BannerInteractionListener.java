package org.brilaria.xiaoman.runtime;

import com.ads.sdk.AdInteractionListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards impression, click and dismiss from a rendered ad to the caller's listener, each with
 * the loader's extra value.
 */
public final class BannerInteractionListener implements AdInteractionListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final BannerLoadListener this$1;

  public BannerInteractionListener(BannerLoadListener bannerLoadListener) {
    this.this$1 = bannerLoadListener;
  }

  @Override
  public void onAdImpressed() {
    if (PatchProxy.proxy(new Object[0],  this, changeQuickRedirect, false, 1659, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Logs each event at debug level before notifying, so the log order matches the callback
    // order.
    Logger.logDebug$default(BannerAdLoader.getLogger(this.this$1.loader), "onAdImpressed", null, 2, null);
    this.this$1.listener.setBannerExpose(BannerAdLoader.getExtra(this.this$1.loader));
  }

  @Override
  public void onAdClicked() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1660, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Logger.logDebug$default(BannerAdLoader.getLogger(this.this$1.loader), "onAdClicked", null, 2, null);
    this.this$1.listener.setBannerClick(BannerAdLoader.getExtra(this.this$1.loader));
  }

  @Override
  public void onAdClosed() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Logger.logDebug$default(BannerAdLoader.getLogger(this.this$1.loader), "onAdDismissed", null, 2, null);
    // Dismissal is only reported; the container is not cleared here, which is left to the handle's
    // release.
    this.this$1.listener.setBannerClose(BannerAdLoader.getExtra(this.this$1.loader));
  }
}
