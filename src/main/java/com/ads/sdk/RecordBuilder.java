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
  public static int createRecord(FlatBufferBuilder flatBufferBuilder, int i, int i2, long j, short s, int i3, int i4, int i5, int i6, int i7, long j2, long j3, int i8, int i9, int i10, int i11, byte b, int i12, int i13, long j4, long j5, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i), new Integer(i2), new Long(j), new Short(s), new Integer(i3), new Integer(i4), new Integer(i5), new Integer(i6), new Integer(i7), new Long(j2), new Long(j3), new Integer(i8), new Integer(i9), new Integer(i10), new Integer(i11), new Byte(b), new Integer(i12), new Integer(i13), new Long(j4), new Long(j5), new Integer(i14), new Integer(i15), new Integer(i16), new Integer(i17), new Integer(i18), new Integer(i19), new Integer(i20), new Integer(i21), new Integer(i22)}, null, changeQuickRedirect, true, 13209, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Long.TYPE, Short.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Byte.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    // Fields are added largest-first (longs, then offsets/ints, then short and byte) for alignment
    flatBufferBuilder.startTable(29);
    // Calling each adder with its default value, 0, writes nothing, and the reader then returns 0
    // or null for that field.
    addField19(flatBufferBuilder, j5);
    addField18(flatBufferBuilder, j4);
    addField10(flatBufferBuilder, j3);
    addField9(flatBufferBuilder, j2);
    addField2(flatBufferBuilder, j);
    addField28(flatBufferBuilder, i22);
    addField27(flatBufferBuilder, i21);
    addField26(flatBufferBuilder, i20);
    addField25(flatBufferBuilder, i19);
    addField24(flatBufferBuilder, i18);
    addField23(flatBufferBuilder, i17);
    addField22(flatBufferBuilder, i16);
    addField21(flatBufferBuilder, i15);
    addField20(flatBufferBuilder, i14);
    addField17(flatBufferBuilder, i13);
    addField16(flatBufferBuilder, i12);
    addField14(flatBufferBuilder, i11);
    addField13(flatBufferBuilder, i10);
    addField12(flatBufferBuilder, i9);
    addField11(flatBufferBuilder, i8);
    addField8(flatBufferBuilder, i7);
    addField7(flatBufferBuilder, i6);
    addField6(flatBufferBuilder, i5);
    addField5(flatBufferBuilder, i4);
    addField4(flatBufferBuilder, i3);
    addField1(flatBufferBuilder, i2);
    addField0(flatBufferBuilder, i);
    // The short and byte go last so the larger values above need no padding between them.
    addField3(flatBufferBuilder, s);
    addField15(flatBufferBuilder, b);
    // Returns the table's offset, which can then be stored as an offset field of another table or
    // used as the buffer root.
    return endRecord(flatBufferBuilder);
  }

  public static void addField0(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13210, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // addOffset with default 0 skips the field when i is 0, so 0 means absent rather than pointing
    // to the buffer start.
    flatBufferBuilder.addOffset(0, i, 0);
  }

  public static void addField1(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13211, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(1, i, 0);
  }

  public static void addField2(FlatBufferBuilder flatBufferBuilder, long j) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Long(j)}, null, changeQuickRedirect, true, 13212, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 2 is read as a 64-bit long; changing its width breaks readers built on the same
    // schema.
    flatBufferBuilder.addLong(2, j, 0L);
  }

  public static void addField3(FlatBufferBuilder flatBufferBuilder, short s) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Short(s)}, null, changeQuickRedirect, true, 13213, new Class[]{FlatBufferBuilder.class, Short.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 3 is the short that Record.getCode reads from slot 6.
    flatBufferBuilder.addShort(3, s, 0);
  }

  public static void addField4(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13214, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(4, i, 0);
  }

  public static void addField5(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13215, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(5, i, 0);
  }

  public static void addField6(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13216, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(6, i, 0);
  }

  public static void addField7(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13217, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // addInt stores a plain value, unlike the neighbouring addOffset fields, which store
    // references that are resolved when read.
    flatBufferBuilder.addInt(7, i, 0);
  }

  public static void addField8(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13218, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(8, i, 0);
  }

  public static void addField9(FlatBufferBuilder flatBufferBuilder, long j) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Long(j)}, null, changeQuickRedirect, true, 13219, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addLong(9, j, 0L);
  }

  public static void addField10(FlatBufferBuilder flatBufferBuilder, long j) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Long(j)}, null, changeQuickRedirect, true, 13220, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addLong(10, j, 0L);
  }

  public static void addField11(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13221, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Field 11 matches Record.getCount at slot 12, but the count is written here with addOffset,
    // not as a plain int.
    flatBufferBuilder.addOffset(11, i, 0);
  }

  /**
   * Builds a vector of table offsets. Elements are 4 bytes wide with 4-byte alignment, and an
   * empty array gives a valid empty vector.
   */
  public static int createEntriesVector(FlatBufferBuilder flatBufferBuilder, int[] iArr) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, iArr}, null, changeQuickRedirect, true, 13222, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    flatBufferBuilder.startVector(4, iArr.length, 4);
    // The builder writes back to front, so the array is walked in reverse to keep the order the
    // reader sees as iArr[0] first.
    for (int length = iArr.length - 1; length >= 0; length--) {
      flatBufferBuilder.addOffset(iArr[length]);
    }
    // The result must be passed to an offset field before startTable is called for the enclosing
    // table.
    return flatBufferBuilder.endVector();
  }

  public static void addField12(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13223, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(12, i, 0);
  }

  public static void addField13(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13224, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // Fields 13, 14 and 22 are plain ints; the other int parameters are offsets.
    flatBufferBuilder.addInt(13, i, 0);
  }

  public static void addField14(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13225, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addInt(14, i, 0);
  }

  public static void addField15(FlatBufferBuilder flatBufferBuilder, byte b) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Byte(b)}, null, changeQuickRedirect, true, 13226, new Class[]{FlatBufferBuilder.class, Byte.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // A byte equal to 0 is not stored, so the reader cannot distinguish an explicit 0 from an
    // unset byte.
    flatBufferBuilder.addByte(15, b, 0);
  }

  public static void addField16(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13227, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(16, i, 0);
  }

  /**
   * Same layout and reverse-order rule as createEntriesVector.
   */
  public static int createItemsVector(FlatBufferBuilder flatBufferBuilder, int[] iArr) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, iArr}, null, changeQuickRedirect, true, 13228, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    flatBufferBuilder.startVector(4, iArr.length, 4);
    for (int length = iArr.length - 1; length >= 0; length--) {
      flatBufferBuilder.addOffset(iArr[length]);
    }
    return flatBufferBuilder.endVector();
  }

  public static void addField17(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13229, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(17, i, 0);
  }

  public static void addField18(FlatBufferBuilder flatBufferBuilder, long j) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Long(j)}, null, changeQuickRedirect, true, 13230, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addLong(18, j, 0L);
  }

  public static void addField19(FlatBufferBuilder flatBufferBuilder, long j) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Long(j)}, null, changeQuickRedirect, true, 13231, new Class[]{FlatBufferBuilder.class, Long.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addLong(19, j, 0L);
  }

  public static void addField20(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13232, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(20, i, 0);
  }

  public static void addField21(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13233, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(21, i, 0);
  }

  public static void addField22(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13234, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addInt(22, i, 0);
  }

  public static void addField23(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13235, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(23, i, 0);
  }

  public static void addField24(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13236, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(24, i, 0);
  }

  public static void addField25(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13237, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(25, i, 0);
  }

  public static void addField26(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13238, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(26, i, 0);
  }

  /**
   * Same layout and reverse-order rule as createEntriesVector.
   */
  public static int createTagsVector(FlatBufferBuilder flatBufferBuilder, int[] iArr) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, iArr}, null, changeQuickRedirect, true, 13239, new Class[]{FlatBufferBuilder.class, int[].class}, Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    flatBufferBuilder.startVector(4, iArr.length, 4);
    for (int length = iArr.length - 1; length >= 0; length--) {
      flatBufferBuilder.addOffset(iArr[length]);
    }
    return flatBufferBuilder.endVector();
  }

  public static void addField27(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13240, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(27, i, 0);
  }

  public static void addField28(FlatBufferBuilder flatBufferBuilder, int i) {
    if (PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(i)}, null, changeQuickRedirect, true, 13241, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    flatBufferBuilder.addOffset(28, i, 0);
  }

  public static int endRecord(FlatBufferBuilder flatBufferBuilder) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder}, null, changeQuickRedirect, true, 13242, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
    // endTable writes the vtable, and any vtable identical to an earlier one in the same builder
    // is shared.
    return proxy.isSupported ? ((Integer) proxy.result).intValue() : flatBufferBuilder.endTable();
  }
}
