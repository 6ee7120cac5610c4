package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class NameUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Case is folded with Locale.US, so keys that differ only in case share a hash on every device
	 * locale. A null key throws, and a null digest returns null.
	 */
	public static String hashKey(String key) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5041, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		String cacheKey;
		byte[] digest = Md5Utils.md5Digest((key.toLowerCase(Locale.US)+"booster").getBytes());
		if (digest != null) {
			cacheKey = Md5Hex.bytesToHex(digest);
		} else {
			cacheKey = null;
		}
		return cacheKey;
	}
}
