package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** 请求参数表的 FlatBuffers 构建方法（可被 Robust 热修复补丁接管） */
public final class AdRequestParams extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int createAdRequestParams(FlatBufferBuilder builder,
      int app_idOffset,
      int placementOffset,
      boolean consent,
      byte type_byte,
      byte subtype_byte,
      int deviceOffset,
      int geoOffset,
      int netOffset,
      long timestamp,
      short version,
      int intA,
      int intB,
      int intC,
      int string_iOffset,
      boolean boolA,
      boolean boolB,
      long longA,
      long longB,
      int intD,
      long longC,
      int string_kOffset,
      int string_lOffset) {
    // This is the widest signature here: 22 boxed arguments and 23 Class entries including the
    // builder. Each index must stay in step, or a patch matches the wrong argument. Booleans go in
    // as Byte 1 or 0.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, new Integer(app_idOffset), new Integer(placementOffset), new Byte(consent ? (byte) 1 : (byte) 0), new Byte(type_byte), new Byte(subtype_byte), new Integer(deviceOffset), new Integer(geoOffset), new Integer(netOffset), new Long(timestamp), new Short(version), new Integer(intA), new Integer(intB), new Integer(intC), new Integer(string_iOffset), new Byte(boolA ? (byte) 1 : (byte) 0), new Byte(boolB ? (byte) 1 : (byte) 0), new Long(longA), new Long(longB), new Integer(intD), new Long(longC), new Integer(string_kOffset), new Integer(string_lOffset)}, null, changeQuickRedirect, true, 14514, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Byte.TYPE, Byte.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // 22 slots, so valid field ids are 0 to 21; the ids below fix the wire layout, and renumbering
    // one breaks every reader of older data.
    builder.startTable(22);
    // 8-byte longs go first, then 4-byte offsets and ints, then the short, then the one-byte
    // booleans and bytes. Largest first keeps alignment padding minimal.
    addLongC(builder, longC);
    addLongB(builder, longB);
    addLongA(builder, longA);
    addTimestamp(builder, timestamp);
    addStringL(builder, string_lOffset);
    addStringK(builder, string_kOffset);
    // intD is inline data, not an offset, even though it sits among the offset fields in this
    // order.
    addIntD(builder, intD);
    addStringI(builder, string_iOffset);
    addIntC(builder, intC);
    addIntB(builder, intB);
    addIntA(builder, intA);
    addNet(builder, netOffset);
    addGeo(builder, geoOffset);
    addDevice(builder, deviceOffset);
    addPlacement(builder, placementOffset);
    // Offsets for app_id through string_l must already exist in this builder, because no string or
    // table can be built while this object is open.
    addAppId(builder, app_idOffset);
    addVersion(builder, version);
    addBoolB(builder, boolB);
    addBoolA(builder, boolA);
    addSubtypeByte(builder, subtype_byte);
    // The one-byte fields come last, after version; adding them earlier would force padding before
    // each wider field that followed.
    addTypeByte(builder, type_byte);
    addConsent(builder, consent);
    return endAdRequestParams(builder);
  }

  public static void addAppId(FlatBufferBuilder builder, int appIdOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(appIdOffset)}, null, changeQuickRedirect, true, 14516, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(0, appIdOffset, 0);
  }

  public static void addPlacement(FlatBufferBuilder builder, int placementOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(placementOffset)}, null, changeQuickRedirect, true, 14517, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(1, placementOffset, 0);
  }

  public static void addConsent(FlatBufferBuilder builder, boolean consent) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(consent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14518, new Class[]{FlatBufferBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // With the default false, a false consent is normally not written and reads back as false, the
    // same as unset.
    builder.addBoolean(2, consent, false);
  }

  public static void addTypeByte(FlatBufferBuilder builder, byte typeByte) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(typeByte)}, null, changeQuickRedirect, true, 14519, new Class[]{FlatBufferBuilder.class, Byte.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // The int default 0 is compared with the byte as widened, so a byte of 0 is omitted. Negative
    // bytes are stored as their two's-complement byte.
    builder.addByte(3, typeByte, 0);
  }

  public static void addSubtypeByte(FlatBufferBuilder builder, byte subtypeByte) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(subtypeByte)}, null, changeQuickRedirect, true, 14520, new Class[]{FlatBufferBuilder.class, Byte.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addByte(4, subtypeByte, 0);
  }

  public static void addDevice(FlatBufferBuilder builder, int deviceOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(deviceOffset)}, null, changeQuickRedirect, true, 14521, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(5, deviceOffset, 0);
  }

  public static void addGeo(FlatBufferBuilder builder, int geoOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(geoOffset)}, null, changeQuickRedirect, true, 14522, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(6, geoOffset, 0);
  }

  public static void addNet(FlatBufferBuilder builder, int netOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(netOffset)}, null, changeQuickRedirect, true, 14523, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(7, netOffset, 0);
  }

  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(timestamp)}, null, changeQuickRedirect, true, 14524, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Default 0L, so a zero timestamp is omitted and cannot be told apart from an absent one.
    builder.addLong(8, timestamp, 0L);
  }

  public static void addVersion(FlatBufferBuilder builder, short version) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(version)}, null, changeQuickRedirect, true, 14525, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // A version of 0 equals the default and is not stored unless defaults are forced.
    builder.addShort(9, version, 0);
  }

  public static void addIntA(FlatBufferBuilder builder, int intA) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(intA)}, null, changeQuickRedirect, true, 14526, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field ids 10, 11, 12 and 18 are plain ints defaulting to 0; a zero value is omitted in each.
    builder.addInt(10, intA, 0);
  }

  public static void addIntB(FlatBufferBuilder builder, int intB) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(intB)}, null, changeQuickRedirect, true, 14527, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addInt(11, intB, 0);
  }

  public static void addIntC(FlatBufferBuilder builder, int intC) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(intC)}, null, changeQuickRedirect, true, 14528, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addInt(12, intC, 0);
  }

  public static void addStringI(FlatBufferBuilder builder, int stringIOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(stringIOffset)}, null, changeQuickRedirect, true, 14529, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(13, stringIOffset, 0);
  }

  public static void addBoolA(FlatBufferBuilder builder, boolean boolA) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(boolA ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14530, new Class[]{FlatBufferBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addBoolean(14, boolA, false);
  }

  public static void addBoolB(FlatBufferBuilder builder, boolean boolB) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(boolB ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14531, new Class[]{FlatBufferBuilder.class, Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addBoolean(15, boolB, false);
  }

  public static void addLongA(FlatBufferBuilder builder, long longA) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(longA)}, null, changeQuickRedirect, true, 14532, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(16, longA, 0L);
  }

  public static void addLongB(FlatBufferBuilder builder, long longB) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(longB)}, null, changeQuickRedirect, true, 14533, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(17, longB, 0L);
  }

  public static void addIntD(FlatBufferBuilder builder, int intD) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(intD)}, null, changeQuickRedirect, true, 14534, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addInt(18, intD, 0);
  }

  public static void addLongC(FlatBufferBuilder builder, long longC) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(longC)}, null, changeQuickRedirect, true, 14535, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(19, longC, 0L);
  }

  public static void addStringK(FlatBufferBuilder builder, int stringKOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(stringKOffset)}, null, changeQuickRedirect, true, 14536, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(20, stringKOffset, 0);
  }

  public static void addStringL(FlatBufferBuilder builder, int stringLOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(stringLOffset)}, null, changeQuickRedirect, true, 14537, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(21, stringLOffset, 0);
  }

  public static int endAdRequestParams(FlatBufferBuilder builder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 14538, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Closes the 22-slot table and returns its offset for a parent table or finish call.
    return builder.endTable();
  }
}
