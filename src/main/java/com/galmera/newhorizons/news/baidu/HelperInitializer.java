package com.galmera.newhorizons.news.baidu;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.galmera.newhorizons.util.LoadingStateLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Initializer for BaiduNewsFragment's helper. Every invoke builds a new LoadingStateLayout, so any
 * sharing of one helper comes from the fragment's lazy holder.
 */
public final class HelperInitializer extends Lambda implements Function0 {

  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static final HelperInitializer INSTANCE = new HelperInitializer();

  HelperInitializer() {
    super(0);
  }

  @Override
  @NonNull
  public final Object invoke() {
    PatchProxyResult proxy = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, 2014,
            new Class[]{}, Object.class);
    // Delegates to createHelper unless a patch supplies the result.
    return proxy.isSupported ? proxy.result : this.createHelper();
  }

  @NonNull
  public final LoadingStateLayout createHelper() {
    PatchProxyResult proxy = PatchProxy.proxy(
            new Object[]{}, this, changeQuickRedirect, false, 2015,
            new Class[]{}, LoadingStateLayout.class);
    return proxy.isSupported ? (LoadingStateLayout) proxy.result
            : new LoadingStateLayout();
  }
}
