package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 為避免反複調用PackageManager的getApplicationInfo，該類的資訊盡可能緩存
 */
@Deprecated
public class AccessibilityPackageChecker {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Plain HashMaps with no locking; concurrent callers may race on these static caches.
	 */
	private static Map<String, Boolean> packageFoundCache = new HashMap<String, Boolean>(100);
	private static Map<String, Boolean> enabledCache = new HashMap<String, Boolean>(100);
	private static Map<String, Integer> versionCodeCache = new HashMap<String, Integer>(100);

	/**
	 * 判斷指定package是否安裝, 且是否開啟狀態
	 */
	public static boolean isAppEnabled(Context context, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 14303, new Class[]{Context.class, String.class}, Boolean.TYPE);
		if (result.isSupported)
		    return ((Boolean) result.result).booleanValue();
		// Only packageFoundCache is checked; the first query fills both maps together, so
		// enabledCache is assumed populated.
		if (!packageFoundCache.containsKey(packageName)) {
			try {
				PackageManager packageManager = context.getApplicationContext().getPackageManager();
				ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
				packageFoundCache.put(packageName, true);
				enabledCache.put(packageName, info.enabled ? true : false);
				return info.enabled;
			} catch (Throwable e) {
				packageFoundCache.put(packageName, false);
				enabledCache.put(packageName, false);
				return false;
			}
		} else {
			Boolean installed = packageFoundCache.get(packageName);
			Boolean enabled = enabledCache.get(packageName);
			// Installed-but-disabled yields false; a missing entry in either map also yields
			// false.
			return installed != null ? (installed.booleanValue() && enabled != null ? enabled.booleanValue() : false) : false;
		}
	}
	
	/**
	 * 先经isAppEnabled确保缓存，再从缓存返回指定package是否已安装
	 */
	public static boolean isAppEnabledCached(Context context, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 14304, new Class[]{Context.class, String.class}, Boolean.TYPE);
		if (result.isSupported)
		    return ((Boolean) result.result).booleanValue();
		// Called only for its side effect of filling packageFoundCache; its return value (enabled)
		// is ignored here because this method reports installation only.
		isAppEnabled(context, packageName);
		Boolean installed = packageFoundCache.get(packageName);
		return installed != null ? installed.booleanValue() : false;
	}
	
	/**
	 * 获取当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14305, new Class[]{Context.class}, Integer.TYPE);
		if (result.isSupported)
		    return ((Integer) result.result).intValue();
		return getPackageVersionCode(context, context.getPackageName());
	}
	
	public static int getPackageVersionCode(Context context, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 14306, new Class[]{Context.class, String.class}, Integer.TYPE);
		if (result.isSupported)
		    return ((Integer) result.result).intValue();
		// Failures are not cached, so a missing package is looked up again on every call and
		// returns 0.
		if (!versionCodeCache.containsKey(packageName)) {
			try {
				PackageManager packageManager = context.getPackageManager();
				PackageInfo info = packageManager.getPackageInfo(packageName, 0);
				versionCodeCache.put(packageName, info.versionCode);
				return info.versionCode;
			} catch (Exception e) {
				return 0;
			}
		} else {
			Integer vc = versionCodeCache.get(packageName);
			return vc != null ? vc.intValue() : 0;
		}
		
	}
}
