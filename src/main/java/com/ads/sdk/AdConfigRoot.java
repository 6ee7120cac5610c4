package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Read-side view over a finished buffer. It holds only a position and a buffer reference, so it is
 * valid for as long as the bytes at that position do not change.
 */
public final class AdConfigRoot extends Table {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static AdConfigRoot getRootAs(ByteBuffer _bb) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, null, changeQuickRedirect, true, 13078, new Class[]{ByteBuffer.class}, AdConfigRoot.class);
    if (result.isSupported) {
      return (AdConfigRoot) result.result;
    }
    // This allocates a new view. The two-argument form lets a caller reuse one.
    return getRootAs(_bb, new AdConfigRoot());
  }

  public static AdConfigRoot getRootAs(ByteBuffer _bb, AdConfigRoot obj) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb, obj}, null, changeQuickRedirect, true, 13079, new Class[]{ByteBuffer.class, AdConfigRoot.class}, AdConfigRoot.class);
    if (result.isSupported) {
      return (AdConfigRoot) result.result;
    }
    // FlatBuffers data is little-endian. This call changes the byte order of the caller's buffer
    // for every later use of it.
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The root is a 32-bit offset read at the current position, measured from that position. For
    // example, position 0 holding 12 puts the table at 12.
    return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  /**
   * This does no validation. Every accessor trusts _i to point at a table inside _bb.
   */
  public AdConfigRoot init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public AdItem item() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13080, new Class[0], AdItem.class);
    if (result.isSupported) {
      return (AdItem) result.result;
    }
    return item(new AdItem());
  }

  public AdItem item(AdItem obj) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13081, new Class[]{AdItem.class}, AdItem.class);
    if (result.isSupported) {
      return (AdItem) result.result;
    }
    // Vtable entry 10 corresponds to field id 3, because (10 - 4) / 2 = 3. A result of 0 means the
    // field is absent or outside this table's vtable.
    int o = __offset(10);
    // When the field is absent, this returns null and leaves obj unchanged. Otherwise it follows
    // the stored offset to the nested table and reuses obj instead of allocating a new one.
    return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null;
  }

  /**
   * The nested table of field 3, a view positioned by init like its root.
   */
  public static final class AdItem extends Table {
    public AdItem init(int _i, ByteBuffer _bb) {
      __reset(_i, _bb);
      return this;
    }
  }
}
