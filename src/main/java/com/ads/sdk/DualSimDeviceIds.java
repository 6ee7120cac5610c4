package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * 获取deviceId
 */
public final class DualSimDeviceIds {
	/**
	 * Robust hot-patch hook: when a loaded patch reports isSupported, its result replaces the
	 * method body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final int slotA, slotB;
	private final Context context;

	// Note: slot ids are not necessarily 0 and 1.
	public DualSimDeviceIds(Context c) {
		this.context = c;
		// The class that holds GEMINI_SIM_1 is also used for GEMINI_SIM_2, so both slots come from
		// the same class.
		String cls = "com.android.internal.telephony.Phone";
		int sim1Slot = readStaticInt(cls, "GEMINI_SIM_1");
		if (sim1Slot < 0) {
			cls = "com.android.internal.telephony.PhoneConstants";
			sim1Slot = readStaticInt(cls, "GEMINI_SIM_1");
			if (sim1Slot < 0) {
				// Neither class exposes the constant, so both slots stay -1 and isAvailable()
				// returns false.
				slotA = slotB = -1;
				return;
			}
		}
		slotA = sim1Slot;
		// This can still be -1 when only the first constant exists.
		slotB = readStaticInt(cls, "GEMINI_SIM_2");
	}

	/**
	 * Returns the public static int field, or -1 on any failure. A real constant of -1 therefore
	 * looks the same as a missing one.
	 */
	private static int readStaticInt(String cls, String field) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, field}, null, changeQuickRedirect, true, 13279,
				new Class[]{String.class, String.class}, int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		try {
			Field f = Class.forName(cls).getField(field);
			f.setAccessible(true);
			return (Integer) f.get(null);
		} catch (Exception e) {
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	private List<String> invokeDeviceIds(Class<?> cls, Object receiver,
			String method) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, receiver, method}, this, changeQuickRedirect, false, 13278,
				new Class[]{Class.class, Object.class, String.class}, List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		// Any failure, including on the second slot, yields null rather than a one-entry list.
		try {
			Method m = cls.getMethod(method, Integer.TYPE);
			// When this succeeds the list always has two entries, in slotA then slotB order, and
			// either entry may be null.
			return Arrays.asList((String) m.invoke(receiver, slotA),
					(String) m.invoke(receiver, slotB));
		} catch (Exception e) {
		}
		return null;
	}

	public final boolean isAvailable() {
		return slotA >= 0;
	}

	public final List<String> getDeviceIds() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13277, new Class[0],
				List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		// Needs the MediaTek TelephonyManagerEx class and its Context constructor. Without them
		// this returns null.
		try {
			Class mtk = Class.forName("com.mediatek.telephony.TelephonyManagerEx");
			Constructor ctor = mtk
					.getDeclaredConstructor(Context.class);
			Object tmex = ctor.newInstance(context);
			return invokeDeviceIds(mtk, tmex, "getDeviceId");
		} catch (Exception e) {
		}
		return null;
	}
}
