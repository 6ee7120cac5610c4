package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** 广告位配置表的 FlatBuffers 构建方法（可被 Robust 热修复补丁接管） */
public final class AdSlotConfig extends Table {
  /**
   * Shared by every static method below; while it is null or declines a method, PatchProxy reports
   * isSupported false and the local body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static int createAdSlotConfig(FlatBufferBuilder builder,
      short slot_type,
      int slot_nameOffset,
      int extraOffset,
      short slot_flags,
      int slot_listOffset) {
    // Each method's proxy id is distinct and the Class array mirrors the parameter list; a patch
    // matches on both, so a changed signature needs matching arrays.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, new Short(slot_type), new Integer(slot_nameOffset), new Integer(extraOffset), new Short(slot_flags), new Integer(slot_listOffset)}, null, changeQuickRedirect, true, 14673, new Class[]{FlatBufferBuilder.class, Short.TYPE, Integer.TYPE, Integer.TYPE, Short.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Five slots open on the builder, so field ids 0 to 4 are the only valid ones until endTable
    // closes the table.
    builder.startTable(5);
    // Fields are added in descending size order, offsets before shorts, so the builder pads less;
    // changing the order alters bytes, not the fields a reader finds.
    addSlotList(builder, slot_listOffset);
    addExtra(builder, extraOffset);
    addSlotName(builder, slot_nameOffset);
    addSlotFlags(builder, slot_flags);
    addSlotType(builder, slot_type);
    return endAdSlotConfig(builder);
  }

  public static void addSlotType(FlatBufferBuilder builder, short slotType) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(slotType)}, null, changeQuickRedirect, true, 14675, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // A value equal to the default 0 is not written unless the builder forces defaults, so readers
    // see 0 either way.
    builder.addShort(0, slotType, 0);
  }

  public static void addSlotName(FlatBufferBuilder builder, int slotNameOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(slotNameOffset)}, null, changeQuickRedirect, true, 14676, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // An offset of 0 is the default and leaves the field absent; a nonzero offset must come from
    // this builder and be created before startTable.
    builder.addOffset(1, slotNameOffset, 0);
  }

  public static void addExtra(FlatBufferBuilder builder, int extraOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(extraOffset)}, null, changeQuickRedirect, true, 14677, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(2, extraOffset, 0);
  }

  public static void addSlotFlags(FlatBufferBuilder builder, short slotFlags) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(slotFlags)}, null, changeQuickRedirect, true, 14678, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addShort(3, slotFlags, 0);
  }

  public static void addSlotList(FlatBufferBuilder builder, int slotListOffset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(slotListOffset)}, null, changeQuickRedirect, true, 14679, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(4, slotListOffset, 0);
  }

  public static int endAdSlotConfig(FlatBufferBuilder builder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 14680, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Returns the table's offset, which a parent table or a finish call uses; tables cannot nest
    // while one is open.
    return builder.endTable();
  }
}
