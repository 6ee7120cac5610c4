package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** 追踪信息表的 FlatBuffers 构建方法（可被 Robust 热修复补丁接管） */
public final class AdTrackingInfo extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int createAdTrackingInfo(FlatBufferBuilder builder,
      int urlOffset,
      boolean enabled,
      boolean report_once,
      int codeOffset,
      int count) {
    // Booleans are boxed as Byte 1 or 0 while the Class array still says Boolean.TYPE; a patch
    // reading the arguments receives Byte objects.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, new Integer(urlOffset), new Byte(enabled ? (byte) 1 : (byte) 0), new Byte(report_once ? (byte) 1 : (byte) 0), new Integer(codeOffset), new Integer(count)}, null, changeQuickRedirect, true, 14474, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Five slots, so valid field ids are 0 to 4.
    builder.startTable(5);
    // The int and offsets go before the two one-byte booleans so the single bytes land at the end
    // and little padding is needed.
    addCount(builder, count);
    addCode(builder, codeOffset);
    addUrl(builder, urlOffset);
    addReportOnce(builder, report_once);
    addEnabled(builder, enabled);
    return endAdTrackingInfo(builder);
  }

  public static void addUrl(FlatBufferBuilder builder, int urlOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(urlOffset)}, null, changeQuickRedirect, true, 14476, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(0, urlOffset, 0);
  }

  public static void addEnabled(FlatBufferBuilder builder, boolean enabled) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14477, new Class[]{FlatBufferBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // false is the default, so only true is written unless defaults are forced; an absent field
    // reads back as false.
    builder.addBoolean(1, enabled, false);
  }

  public static void addReportOnce(FlatBufferBuilder builder, boolean reportOnce) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(reportOnce ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14478, new Class[]{FlatBufferBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addBoolean(2, reportOnce, false);
  }

  public static void addCode(FlatBufferBuilder builder, int codeOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(codeOffset)}, null, changeQuickRedirect, true, 14479, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(3, codeOffset, 0);
  }

  public static void addCount(FlatBufferBuilder builder, int count) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(count)}, null, changeQuickRedirect, true, 14480, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // A count of 0 equals the default and is omitted, reading back as 0.
    builder.addInt(4, count, 0);
  }

  public static int endAdTrackingInfo(FlatBufferBuilder builder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 14481, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Ends the five-slot table and returns its offset.
    return builder.endTable();
  }
}
