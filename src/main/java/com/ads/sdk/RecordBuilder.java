package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Write-side helpers for the table read by Record; field indices here match the reader's vtable
 * slots, where slot = 4 + 2 * index.
 */
public final class RecordBuilder extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Offset arguments (strings, vectors, tables) must already be finished in the same builder
   * before this call, because a table cannot be open while they are written.
   */
  public static int createRecord(FlatBufferBuilder builder, int field0, int field1, long field2, short field3, int field4, int field5, int field6, int field7, int field8, long field9, long field10, int field11, int field12, int field13, int field14, byte field15, int field16, int field17, long field18, long field19, int field20, int field21, int field22, int field23, int field24, int field25, int field26, int field27, int field28) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, new Integer(field0), new Integer(field1), new Long(field2), new Short(field3), new Integer(field4), new Integer(field5), new Integer(field6), new Integer(field7), new Integer(field8), new Long(field9), new Long(field10), new Integer(field11), new Integer(field12), new Integer(field13), new Integer(field14), new Byte(field15), new Integer(field16), new Integer(field17), new Long(field18), new Long(field19), new Integer(field20), new Integer(field21), new Integer(field22), new Integer(field23), new Integer(field24), new Integer(field25), new Integer(field26), new Integer(field27), new Integer(field28)}, null, changeQuickRedirect, true, 13209, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Byte.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Fields are added largest-first (longs, then offsets/ints, then short and byte) for alignment
    builder.startTable(29);
    // Calling each adder with its default value, 0, writes nothing, and the reader then returns 0
    // or null for that field.
    addField19(builder, field19);
    addField18(builder, field18);
    addField10(builder, field10);
    addField9(builder, field9);
    addField2(builder, field2);
    addField28(builder, field28);
    addField27(builder, field27);
    addField26(builder, field26);
    addField25(builder, field25);
    addField24(builder, field24);
    addField23(builder, field23);
    addField22(builder, field22);
    addField21(builder, field21);
    addField20(builder, field20);
    addField17(builder, field17);
    addField16(builder, field16);
    addField14(builder, field14);
    addField13(builder, field13);
    addField12(builder, field12);
    addField11(builder, field11);
    addField8(builder, field8);
    addField7(builder, field7);
    addField6(builder, field6);
    addField5(builder, field5);
    addField4(builder, field4);
    addField1(builder, field1);
    addField0(builder, field0);
    // The short and byte go last so the larger values above need no padding between them.
    addField3(builder, field3);
    addField15(builder, field15);
    // Returns the table's offset, which can then be stored as an offset field of another table or
    // used as the buffer root.
    return endRecord(builder);
  }

  public static void addField0(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13210, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // addOffset with default 0 skips the field when offset is 0, so 0 means absent rather than pointing
    // to the buffer start.
    builder.addOffset(0, offset, 0);
  }

  public static void addField1(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13211, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(1, offset, 0);
  }

  public static void addField2(FlatBufferBuilder builder, long value) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(value)}, null, changeQuickRedirect, true, 13212, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 2 is read as a 64-bit long; changing its width breaks readers built on the same
    // schema.
    builder.addLong(2, value, 0L);
  }

  public static void addField3(FlatBufferBuilder builder, short value) {
    if (PatchProxy.proxy(new Object[]{builder, new Short(value)}, null, changeQuickRedirect, true, 13213, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 3 is the short that Record.getCode reads from slot 6.
    builder.addShort(3, value, 0);
  }

  public static void addField4(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13214, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(4, offset, 0);
  }

  public static void addField5(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13215, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(5, offset, 0);
  }

  public static void addField6(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13216, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(6, offset, 0);
  }

  public static void addField7(FlatBufferBuilder builder, int value) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(value)}, null, changeQuickRedirect, true, 13217, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // addInt stores a plain value, unlike the neighbouring addOffset fields, which store
    // references that are resolved when read.
    builder.addInt(7, value, 0);
  }

  public static void addField8(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13218, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(8, offset, 0);
  }

  public static void addField9(FlatBufferBuilder builder, long value) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(value)}, null, changeQuickRedirect, true, 13219, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(9, value, 0L);
  }

  public static void addField10(FlatBufferBuilder builder, long value) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(value)}, null, changeQuickRedirect, true, 13220, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(10, value, 0L);
  }

  public static void addField11(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13221, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 11 matches Record.getCount at slot 12, but the count is written here with addOffset,
    // not as a plain int.
    builder.addOffset(11, offset, 0);
  }

  /**
   * Builds a vector of table offsets. Elements are 4 bytes wide with 4-byte alignment, and an
   * empty array gives a valid empty vector.
   */
  public static int createEntriesVector(FlatBufferBuilder builder, int[] offsets) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, offsets}, null, changeQuickRedirect, true, 13222, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    builder.startVector(4, offsets.length, 4);
    // The builder writes back to front, so the array is walked in reverse to keep the order the
    // reader sees as offsets[0] first.
    for (int index = offsets.length - 1; index >= 0; index--) {
      builder.addOffset(offsets[index]);
    }
    // The result must be passed to an offset field before startTable is called for the enclosing
    // table.
    return builder.endVector();
  }

  public static void addField12(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13223, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(12, offset, 0);
  }

  public static void addField13(FlatBufferBuilder builder, int value) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(value)}, null, changeQuickRedirect, true, 13224, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Fields 13, 14 and 22 are plain ints; the other int parameters are offsets.
    builder.addInt(13, value, 0);
  }

  public static void addField14(FlatBufferBuilder builder, int value) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(value)}, null, changeQuickRedirect, true, 13225, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addInt(14, value, 0);
  }

  public static void addField15(FlatBufferBuilder builder, byte value) {
    if (PatchProxy.proxy(new Object[]{builder, new Byte(value)}, null, changeQuickRedirect, true, 13226, new Class[]{FlatBufferBuilder.class, Byte.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // A byte equal to 0 is not stored, so the reader cannot distinguish an explicit 0 from an
    // unset byte.
    builder.addByte(15, value, 0);
  }

  public static void addField16(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13227, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(16, offset, 0);
  }

  /**
   * Same layout and reverse-order rule as createEntriesVector.
   */
  public static int createItemsVector(FlatBufferBuilder builder, int[] offsets) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, offsets}, null, changeQuickRedirect, true, 13228, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    builder.startVector(4, offsets.length, 4);
    for (int index = offsets.length - 1; index >= 0; index--) {
      builder.addOffset(offsets[index]);
    }
    return builder.endVector();
  }

  public static void addField17(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13229, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(17, offset, 0);
  }

  public static void addField18(FlatBufferBuilder builder, long value) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(value)}, null, changeQuickRedirect, true, 13230, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(18, value, 0L);
  }

  public static void addField19(FlatBufferBuilder builder, long value) {
    if (PatchProxy.proxy(new Object[]{builder, new Long(value)}, null, changeQuickRedirect, true, 13231, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addLong(19, value, 0L);
  }

  public static void addField20(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13232, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(20, offset, 0);
  }

  public static void addField21(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13233, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(21, offset, 0);
  }

  public static void addField22(FlatBufferBuilder builder, int value) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(value)}, null, changeQuickRedirect, true, 13234, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addInt(22, value, 0);
  }

  public static void addField23(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13235, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(23, offset, 0);
  }

  public static void addField24(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13236, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(24, offset, 0);
  }

  public static void addField25(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13237, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(25, offset, 0);
  }

  public static void addField26(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13238, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(26, offset, 0);
  }

  /**
   * Same layout and reverse-order rule as createEntriesVector.
   */
  public static int createTagsVector(FlatBufferBuilder builder, int[] offsets) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder, offsets}, null, changeQuickRedirect, true, 13239, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    builder.startVector(4, offsets.length, 4);
    for (int index = offsets.length - 1; index >= 0; index--) {
      builder.addOffset(offsets[index]);
    }
    return builder.endVector();
  }

  public static void addField27(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13240, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(27, offset, 0);
  }

  public static void addField28(FlatBufferBuilder builder, int offset) {
    if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 13241, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    builder.addOffset(28, offset, 0);
  }

  public static int endRecord(FlatBufferBuilder builder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 13242, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    // endTable writes the vtable, and any vtable identical to an earlier one in the same builder
    // is shared.
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : builder.endTable();
  }
}
