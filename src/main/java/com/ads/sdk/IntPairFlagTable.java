package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("unused")
public final class IntPairFlagTable extends Table {
public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The flag is boxed as a Byte of 1 or 0 for the patch proxy, while the declared parameter type
   * stays boolean.
   */
  public static int create(FlatBufferBuilder builder, int first,int second,boolean flag) {
  PatchProxyResult result = PatchProxy.proxy(new Object[]{builder,new Integer(first),new Integer(second),new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13017, new Class[]{FlatBufferBuilder.class,int.class,int.class,boolean.class}, int.class);
  if (result.isSupported) {
     return ((Integer) result.result).intValue();
    } else {
        // Three slots are reserved. The field indexes 0 to 2 below must stay under this count, or
        // endTable builds a short vtable.
        builder.startTable(3);
       IntPairFlagTable.addSecond(builder, second);
       IntPairFlagTable.addFirst(builder, first);
       IntPairFlagTable.addFlag(builder,flag);
      return IntPairFlagTable.endIntPairFlagTable(builder);
   }
  }

  public static void addFirst(FlatBufferBuilder builder, int first) {
   if (PatchProxy.proxy(new Object[]{builder,new Integer(first)}, null, changeQuickRedirect, true, 13018, new Class[]{FlatBufferBuilder.class,int.class}, void.class).isSupported) {
    return;
   } else {
       // Offset 0 equals the default and is skipped, so a reader sees the field as missing.
       builder.addOffset(0, first, 0);
   }
  }

  public static void addSecond(FlatBufferBuilder builder, int second) {
   if (PatchProxy.proxy(new Object[]{builder,new Integer(second)}, null, changeQuickRedirect, true, 13019, new Class[]{FlatBufferBuilder.class,int.class}, void.class).isSupported) {
    return;
   } else {
      builder.addOffset(1, second, 0);
   }
  }

  public static void addFlag(FlatBufferBuilder builder, boolean flag) {
    if (PatchProxy.proxy(new Object[]{builder,new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13020, new Class[]{FlatBufferBuilder.class,boolean.class}, void.class).isSupported) {
    return;
    } else {
        // False equals the default and is not written, so a reader gets false either way. Only
        // true takes space in the buffer.
        builder.addBoolean(2, flag, false);
    }
  }

  /**
   * Returns the table offset. It is only valid after a matching startTable on the same builder.
   */
  public static int endIntPairFlagTable(FlatBufferBuilder builder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 13021, new Class[]{FlatBufferBuilder.class}, int.class);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      int o = builder.endTable();
      return o;
    }
  }

}
