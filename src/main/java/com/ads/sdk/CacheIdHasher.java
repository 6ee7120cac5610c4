package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CacheIdHasher {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Unlike NameUtils.hashKey, case is kept, so "A" and "a" hash differently. A null key hashes
	 * as "nullbooster", and a null digest returns 0.
	 */
	public static long hashToLong(String key) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 5042, new Class[]{String.class}, long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
		byte[] digest = Md5Utils.md5Digest((key+"booster").getBytes());
		if (digest != null) {
			return Md5Utils.bytesToLong(digest);
		} else {
			return 0;
		}
	}
}
