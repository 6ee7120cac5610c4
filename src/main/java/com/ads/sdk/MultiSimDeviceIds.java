package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * android.telephony.MultiSimTelephonyManager
 */
public final class MultiSimDeviceIds {
	public static ChangeQuickRedirect changeQuickRedirect;
	/** 如果类不存在,则为null */
	public final Class<?> multiSimClass;
	/** 获取默认卡. 如果没有默认卡,则为null */
	public final Object[] defaults = new Object[2];

	public MultiSimDeviceIds() {
		Class<?> cls = null;
		try {
			Class<?> found = Class.forName("android.telephony.MultiSimTelephonyManager");
			Method getDefault = found.getMethod("getDefault", Integer.TYPE);
			getDefault.setAccessible(true);
			// At most two default managers are fetched. If getDefault throws
			// ArrayIndexOutOfBoundsException, the loop stops and the remaining entries stay null.
			for (int i = 0; i < defaults.length; i++) {
				try {
					// An out-of-range failure wrapped as InvocationTargetException also stops the
					// loop. Other failures leave it, and the class then counts as absent.
					defaults[i] = getDefault.invoke(null, i);
				} catch (ArrayIndexOutOfBoundsException e) {
					break;
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof ArrayIndexOutOfBoundsException)
						break;
					throw e;
				}
			}
			// the class only counts as present once the default managers were looked up
			cls = found;
		} catch (Exception e) {
		}
		multiSimClass = cls;
	}

	public final boolean isAvailable() {
		// The class being present is not enough; at least one default manager must exist.
		return multiSimClass != null
				&& (defaults[0] != null || defaults[1] != null);
	}

	public final List<String> getDeviceIds() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13276, new Class[0],
				List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		if (multiSimClass == null)
			return null;

		try {
			Method m = multiSimClass.getMethod("getDeviceId");
			ArrayList<String> ids = new ArrayList<String>();
			// Null managers are skipped, so the list holds 0 to 2 ids. Any individual id may still
			// be null.
			for (Object o : defaults)
				if (o != null)
					ids.add((String) m.invoke(o));
			return ids;
		} catch (Exception e) {
		}
		return null;
	}
}
