package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

/**
 * FlatBuffers view of one key/value item; absent strings come back null and an absent flag as 0.
 */
public final class AdKeyValue extends Table {
   public static ChangeQuickRedirect changeQuickRedirect;

   public AdKeyValue init(int _i, ByteBuffer _bb) {
      __reset(_i, _bb);
      return this;
   }

   public String getKey() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8972, new Class[0], String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         int o = this.__offset(4);
         // Slot offsets are relative to the table start, hence adding bb_pos before reading.
         return o != 0?this.__string(o + this.bb_pos):null;
      }
   }

   public String getValue() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8973, new Class[0], String.class);
      if (result.isSupported) {
         return (String)result.result;
      } else {
         int o = this.__offset(6);
         return o != 0?this.__string(o + this.bb_pos):null;
      }
   }

   public byte getFlag() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8974, new Class[0], byte.class);
      if (result.isSupported) {
         return ((Byte)result.result).byteValue();
      } else {
         int o = this.__offset(8);
         return o != 0?this.bb.get(o + this.bb_pos):0;
      }
   }
}
