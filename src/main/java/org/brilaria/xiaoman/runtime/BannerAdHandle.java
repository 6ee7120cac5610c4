package org.brilaria.xiaoman.runtime;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.lorvaria.mediation.openapi.NativeAdLoader;

/**
 * Owns the loader and container from one loadAd call.
 */
public final class BannerAdHandle implements AdHandle {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final NativeAdLoader loader;

  public final ViewGroup container;

  public BannerAdHandle(NativeAdLoader nativeAdLoader, ViewGroup viewGroup) {
    this.loader = nativeAdLoader;
    this.container = viewGroup;
  }

  @Override
  public void onAdEvent() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Destroy the loader only while it is still active, then clear the container
    NativeAdLoader loader = this.loader;
    // Only an active loader is destroyed; the container is cleared whatever the loader state, so
    // calling release again only empties the container again.
    if (!loader.isActive()) {
      loader = null;
    }
    if (loader != null) {
      loader.destroy();
    }
    this.container.removeAllViews();
  }
}
