package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class StringPairTable extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static StringPairTable getRootAs(ByteBuffer _bb) {
  PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, null, changeQuickRedirect, true, 13022, new Class[]{ByteBuffer.class}, StringPairTable.class);
  if (result.isSupported) {
     return (StringPairTable) result.result;
    } else {
     return getRootAs(_bb, new StringPairTable());
    }
  }

  public static StringPairTable getRootAs(ByteBuffer _bb, StringPairTable obj) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb,obj}, null, changeQuickRedirect, true, 13023, new Class[]{ByteBuffer.class,StringPairTable.class}, StringPairTable.class);
    if (result.isSupported) {
      return (StringPairTable) result.result;
    }else {
      // This changes the byte order of the caller's buffer. FlatBuffers data is little-endian, so
      // reads would be wrong without it.
      _bb.order(ByteOrder.LITTLE_ENDIAN);
      // The root offset is relative to the buffer's current position. For example, position 8 with
      // a stored value of 12 puts the table at 20.
      return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }
  }

  /**
   * This rebinds the object without allocating, so one instance can be reused across buffers.
   */
  public StringPairTable init(int _i, ByteBuffer _bb) {
     __reset(_i, _bb);
     return this;
  }

  public String first() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13024, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    } else {
      // Offset 4 is field slot 0. A result of 0 means the field is absent, and null is returned
      // instead of an empty string.
      int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null;
    }
  }

  public String second() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13025, new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }else {

      // Offset 6 is field slot 1. Absence gives null, as for first().
      int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null;
    }
  }
}
