package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class NameValueRecord extends Table {
	public static ChangeQuickRedirect changeQuickRedirect;
	public static NameValueRecord getRootAsRecord(ByteBuffer _bb) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, null, changeQuickRedirect, true, 14432,
				new Class[]{ByteBuffer.class}, NameValueRecord.class);
		if (result.isSupported) {
			return (NameValueRecord) result.result;
		}
		return getRootAsRecord(_bb, new NameValueRecord());
	}

	public static NameValueRecord getRootAsRecord(ByteBuffer _bb, NameValueRecord obj) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb, obj}, null, changeQuickRedirect, true, 14433,
				new Class[]{ByteBuffer.class, NameValueRecord.class}, NameValueRecord.class);
		if (result.isSupported) {
			return (NameValueRecord) result.result;
		}
		// This sets the byte order on the caller's buffer itself. FlatBuffers data is
		// little-endian.
		_bb.order(ByteOrder.LITTLE_ENDIAN);
		// The root holds an int offset relative to the current position. For example, position 8
		// with a stored value of 12 puts the table at 20.
		return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
	}

	public NameValueRecord init(int _i, ByteBuffer _bb) {
		__reset(_i, _bb);
		return this;
	}

	public String getName() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14434, new Class[0],
				String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Vtable slot 4 is the first field. An absent field gives offset 0, which maps to null.
		int o = __offset(4);
		return o != 0 ? __string(o + bb_pos) : null;
	}

	public int getValue() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14435, new Class[0],
				int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Slot 6 is the second field. An absent field reads as the default 0.
		int o = __offset(6);
		return o != 0 ? bb.getInt(o + bb_pos) : 0;
	}
}
