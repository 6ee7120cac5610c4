package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressWarnings("unused")
public final class IntPairTable extends Table {
public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Builds a two-field table. Both arguments must be offsets of objects already written to this
   * builder, and they must be written before startTable, because no nested object can be started
   * while this table is open.
   */
  public static int create(FlatBufferBuilder builder, int first,int second) {
  PatchProxyResult result = PatchProxy.proxy(new Object[]{builder,new Integer(first),new Integer(second)}, null, changeQuickRedirect, true, 13013, new Class[]{FlatBufferBuilder.class,int.class,int.class}, int.class);
  // When a patch handles the call, its result is returned and the local build never runs.
  if (result.isSupported) {
     return ((Integer) result.result).intValue();
    } else {
        builder.startTable(2);
       IntPairTable.addSecond(builder, second);
       IntPairTable.addFirst(builder, first);
      return IntPairTable.endIntPairTable(builder);
   }
  }

  public static void addFirst(FlatBufferBuilder builder, int first) {
   if (PatchProxy.proxy(new Object[]{builder,new Integer(first)}, null, changeQuickRedirect, true, 13014, new Class[]{FlatBufferBuilder.class,int.class}, void.class).isSupported) {
    return;
   } else {
       // Slot 0, read back at vtable offset 4. An offset equal to the default 0 is not written, so
       // it reads as absent.
       builder.addOffset(0, first, 0);
   }
  }
  
  public static void addSecond(FlatBufferBuilder builder, int second) {
   if (PatchProxy.proxy(new Object[]{builder,new Integer(second)}, null, changeQuickRedirect, true, 13015, new Class[]{FlatBufferBuilder.class,int.class}, void.class).isSupported) {
   	   return;
   } else {
       // Slot 1, at vtable offset 6. It is written before slot 0, which is fine because vtable
       // slots do not depend on the order fields are added.
       builder.addOffset(1, second, 0);
   }
  }

  public static int endIntPairTable(FlatBufferBuilder builder) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 13016, new Class[]{FlatBufferBuilder.class}, int.class);
    if (result.isSupported) {
      return ((Integer) result.result).intValue();
    } else {
      int o = builder.endTable();
      return o;
     }
  }

}
