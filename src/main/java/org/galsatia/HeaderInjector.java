package org.galsatia;

import android.content.Context;

import com.ads.sdk.ParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import okhttp3.Request;

public class HeaderInjector {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Copies the status params into request headers.
   */
  public static void addCommonHeaders(Context context, Request.Builder builder) {
    if (PatchProxy.proxy(new Object[]{context, builder}, null, changeQuickRedirect, true, 14846, new Class[]{Context.class, Request.Builder.class}, Void.TYPE).isSupported) {
      return;
    }
    final Map<String, String> commonParams = ParamsBuilder.getStatusParams(context);
    for (Map.Entry<String, String> entry : commonParams.entrySet()) {
      // addHeader appends, so a name already on the builder gets a second value.
      builder.addHeader(entry.getKey(), entry.getValue());
    }
  }
}
