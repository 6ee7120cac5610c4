package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenlatec.analytics.ParamKey;

public class NamedEventBuilder extends EventParams {
  protected String prefix;

  private NamedEventBuilder(String prefix) {
    this.prefix = prefix;
  }

  /**
   * The prefix is fixed once from key.getKey(); every addParam call reports under that same key.
   */
  public static NamedEventBuilder create(ParamKey key) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 13921, new Class[]{ParamKey.class}, NamedEventBuilder.class);
    if (result.isSupported) {
      return (NamedEventBuilder) result.result;
    }
    return new NamedEventBuilder(key.getKey());
  }

  public NamedEventBuilder addParam(String vs) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{vs}, this, changeQuickRedirect, false, 13922, new Class[]{String.class}, NamedEventBuilder.class);
    if (result.isSupported) {
      return (NamedEventBuilder) result.result;
    }
    // Empty values are dropped by putParam, yet the builder is still returned so chained calls
    // keep working.
    super.putParam(prefix, vs);
    return this;
  }


  public static ChangeQuickRedirect changeQuickRedirect;
}
