package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * android.telephony.MSimTelephonyManager
 */
public final class MSimDeviceIds {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** android.telephony.MSimTelephonyManager. 如果不存在,则为null */
	private final Class<?> msimClass;
	private final Object telephonyManager;
	/** 多卡时==1,单卡时==0,未知时==-1 */
	private final int multiSimState;

	public MSimDeviceIds(Context c) {
		// This is null when no "phone_msim" service is registered. In that case the class is never
		// looked up.
		telephonyManager = c.getSystemService("phone_msim");
		if (telephonyManager == null) {
			msimClass = null;
			multiSimState = -1;
		} else {
			Class<?> cls = null;
			try {
				cls = Class.forName("android.telephony.MSimTelephonyManager");
			} catch (ClassNotFoundException e) {
			}
			msimClass = cls;
			int state = -1;
			// If the class was not found, msimClass is null and the call throws. The exception is
			// caught and the state stays -1 (unknown).
			try {
				Boolean supported = (Boolean) msimClass.getMethod("isMultiSimEnabled").invoke(telephonyManager);
				state = supported ? 1 : 0;
			} catch (Exception e) {
			}
			multiSimState = state;
		}
	}

	public final boolean isAvailable() {
		return msimClass != null;
	}

	public final List<String> getDeviceIds() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13282, new Class[0],
				List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		// Only a known single-SIM state, or a missing class, skips the lookup. An unknown state
		// (-1) still tries it.
		if (multiSimState == 0 || msimClass == null)
			return null;

		try {
			Method m = msimClass.getMethod("getDeviceId", Integer.TYPE);
			// Slot indices are fixed at 0 and 1. The list has two entries, and either may be null.
			return Arrays.asList((String) m.invoke(telephonyManager, 0),
					(String) m.invoke(telephonyManager, 1));
		} catch (Exception e) {
		}
		return null;
	}
}
