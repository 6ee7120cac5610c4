package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class AdIdProperty {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static final String getProperty(Context context, String name) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, (Object)null, changeQuickRedirect, true, 14286, new Class[]{Context.class, String.class}, String.class);
      return result.isSupported ? (String)result.result : PreferenceStore.getUniqueId(context, name);
   }
}
