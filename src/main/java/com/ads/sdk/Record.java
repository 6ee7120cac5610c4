package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reader for the root table built by RecordBuilder; the getters cover only fields 0 to 4.
 */
public final class Record extends Table {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static Record getRootAsRecord(ByteBuffer byteBuffer) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{byteBuffer}, null, changeQuickRedirect, true, 13243, new Class[]{ByteBuffer.class}, Record.class);
    return proxy.isSupported ? (Record) proxy.result : getRootAsRecord(byteBuffer, new Record());
  }

  public static Record getRootAsRecord(ByteBuffer byteBuffer, Record record) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{byteBuffer, record}, null, changeQuickRedirect, true, 13244, new Class[]{ByteBuffer.class, Record.class}, Record.class);
    if (proxy.isSupported) {
      return (Record) proxy.result;
    }
    // The byte order must be little-endian before the root offset is read; this mutates the
    // caller's buffer.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    // Offset relative to position, e.g. position 0 with value 20 puts the table at 20.
    return record.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
  }

  public Record init(int i, ByteBuffer byteBuffer) {
    __reset(i, byteBuffer);
    return this;
  }

  public String getTitle() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13245, new Class[0], String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    int __offset = __offset(4);
    if (__offset != 0) {
      return __string(__offset + this.bb_pos);
    }
    return null;
  }

  public short getCode() {
    // Absent field yields 0, matching the builder's default that skips writing 0.
    short s = 0;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13246, new Class[0], Short.TYPE);
    if (proxy.isSupported) {
      return ((Short) proxy.result).shortValue();
    }
    int __offset = __offset(6);
    return __offset != 0 ? this.bb.getShort(__offset + this.bb_pos) : s;
  }

  public AdKeyValue getEntry(int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 13247, new Class[]{Integer.TYPE}, AdKeyValue.class);
    // Allocates a new AdKeyValue per call; pass one in for loops.
    return proxy.isSupported ? (AdKeyValue) proxy.result : getEntry(new AdKeyValue(), i);
  }

  public AdKeyValue getEntry(AdKeyValue keyValue, int i) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyValue, new Integer(i)}, this, changeQuickRedirect, false, 13248, new Class[]{AdKeyValue.class, Integer.TYPE}, AdKeyValue.class);
    if (proxy.isSupported) {
      return (AdKeyValue) proxy.result;
    }
    int __offset = __offset(8);
    if (__offset != 0) {
      // Each vector slot is a 4-byte relative offset that __indirect resolves to the element
      // table. The index is not bounds-checked, so keep i below getEntriesLength.
      return keyValue.init(__indirect(__vector(__offset) + (i * 4)), this.bb);
    }
    return null;
  }

  public int getEntriesLength() {
    int i = 0;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13249, new Class[0], Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    int __offset = __offset(8);
    // Absent vector reports length 0, so loops over it simply do nothing.
    return __offset != 0 ? __vector_len(__offset) : i;
  }

  public String getLabel() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13250, new Class[0], String.class);
    if (proxy.isSupported) {
      return (String) proxy.result;
    }
    int __offset = __offset(10);
    if (__offset != 0) {
      return __string(__offset + this.bb_pos);
    }
    return null;
  }

  public int getCount() {
    int i = 0;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13251, new Class[0], Integer.TYPE);
    if (proxy.isSupported) {
      return ((Integer) proxy.result).intValue();
    }
    int __offset = __offset(12);
    // Slot 12 is read as a raw int even though the builder writes field 11 with addOffset.
    return __offset != 0 ? this.bb.getInt(__offset + this.bb_pos) : i;
  }
}
