package org.brilaria.xiaoman.runtime;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Reports "hd_xiaoman" events through AlexReporter as a bundle of name_s, type_s and flag_s.
 */
public final class StatsReporter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final void sendEvent(String type, String flag) {
    if (PatchProxy.proxy(new Object[]{type, flag}, null, changeQuickRedirect, true, 1484, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkNotNullParameter(type, "type");
    // A null flag is sent as an empty string so the bundle always carries flag_s; type must be
    // non-null.
    AlexReporter.sendBundle(BundleKt.bundleOf(TuplesKt.to("name_s", "hd_xiaoman"), TuplesKt.to("type_s", type), TuplesKt.to("flag_s", flag == null ? "" : flag)));
  }

  public static final void sendEventImmediately(String type, String flag) {
    if (PatchProxy.proxy(new Object[]{type, flag}, null, changeQuickRedirect, true, 1485, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
      return;
    }
    Intrinsics.checkNotNullParameter(type, "type");
    // Same payload as sendEvent but routed through sendLegacyBundle instead.
    AlexReporter.sendLegacyBundle(BundleKt.bundleOf(TuplesKt.to("name_s", "hd_xiaoman"), TuplesKt.to("type_s", type), TuplesKt.to("flag_s", flag == null ? "" : flag)));
  }
}
