package com.galmera.newhorizons;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DPWidgetFactory {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * volatile lets the double-checked lock below publish a fully constructed instance to other
   * threads.
   */
  private static volatile DPWidgetFactory instance;

  private DPWidgetFactory() {
  }

  public static DPWidgetFactory getInstance() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 1882,
        new Class[]{}, DPWidgetFactory.class);
    if (proxy.isSupported) {
      return (DPWidgetFactory) proxy.result;
    }
    // The outer check skips locking once the instance is set. The inner check stops two threads
    // that both saw null from creating two instances.
    if (instance == null) {
      synchronized (DPWidgetFactory.class) {
        if (instance == null) {
          instance = new DPWidgetFactory();
        }
      }
    }
    return instance;
  }

  public IDPWidget createDrawWidget(DPWidgetDrawParams options) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{options}, this, changeQuickRedirect,
        false, 1885, new Class[]{DPWidgetDrawParams.class}, IDPWidget.class);
    if (proxy.isSupported) {
      return (IDPWidget) proxy.result;
    }
    return getWidgetFactory().createDraw(options);
  }

  public IDPWidget createNewsWidget(DPWidgetNewsParams options) {
    PatchProxyResult proxy = PatchProxy.proxy(
        new Object[]{options}, this, changeQuickRedirect,
        false, 1888, new Class[]{DPWidgetNewsParams.class}, IDPWidget.class);
    if (proxy.isSupported) {
      return (IDPWidget) proxy.result;
    }
    return getWidgetFactory().createNewsOneTab(options);
  }

  /**
   * Asks DPSdk on every call instead of caching, so both create methods use whatever factory the
   * SDK holds at that moment.
   */
  private IDPWidgetFactory getWidgetFactory() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1897,
        new Class[0], IDPWidgetFactory.class);
    if (proxy.isSupported) {
      return (IDPWidgetFactory) proxy.result;
    }
    return DPSdk.factory();
  }
}
