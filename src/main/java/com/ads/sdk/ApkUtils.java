package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.security.MessageDigest;

public class ApkUtils{
	public static ChangeQuickRedirect changeQuickRedirect;
	private static int versionCode;
	private static long firstInstallTime = -1, lastUpdateTime = -1;
	private static String installerPackage, apkMd5, signatureHash;
	private static long lastCheckTime;

	/**
	 * 刷新版本号与安装/更新时间缓存，并在后台线程计算签名和apk的MD5（最多每20分钟一次）
	 */
	private static synchronized void refreshPackageInfo(final Context c, PackageInfo pi) {
		if (PatchProxy.proxy(new Object[]{c, pi}, null, changeQuickRedirect, true,  16079, new Class[]{Context.class, PackageInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		try {
			if (pi == null) {
				// If the lookup throws, the whole refresh is abandoned and the cached fields keep
				// their previous values, so getters may still return -1 or 0.
				pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			}
			
			versionCode = pi.versionCode;
			firstInstallTime = pi.firstInstallTime;
			lastUpdateTime = pi.lastUpdateTime;
			// The hashes are computed at most once; after both are set, later calls only refresh
			// version and time fields.
			if (apkMd5 == null || signatureHash == null) {
				long lastDT = System.currentTimeMillis() - lastCheckTime;
				// Throttles background hashing to once per 20 minutes (20 * 60 * 1000 = 1,200,000
				// ms). A negative gap means the wall clock moved backwards, so the check runs
				// again instead of waiting indefinitely.
				if (lastDT >= 20 * 60 * 1000 || lastDT < 0) {
					// The timestamp is set before the thread starts, so concurrent callers inside
					// the window do not spawn duplicate workers even if this worker fails.
					lastCheckTime = System.currentTimeMillis();
					// Copy into a final local so the anonymous Runnable can capture it; pi itself
					// is reassigned above.
					final PackageInfo pkgInfo = pi;
					NamedThread.applyName(new NamedThread(new Runnable() {
						public ChangeQuickRedirect changeQuickRedirect;
						
						@Override
                        public void run() {
							if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,  16326, new Class[0], Void.TYPE).isSupported) {
								return;
							}
							// Hashing the whole apk file is disk-heavy, so the worker lowers its
							// priority to avoid competing with the UI thread.
							android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
							if (pkgInfo == null) {
								return;
							}
							
							// Signatures are only present when the PackageInfo was fetched with
							// GET_SIGNATURES; the null-fallback lookup above uses flag 0, so this
							// branch is skipped in that case.
							if (signatureHash == null && pkgInfo.signatures != null) {
								signatureHash = computeSignatureHash(pkgInfo.signatures);
							}
							if (apkMd5 == null && pkgInfo.applicationInfo != null) {
								// The worker writes these statics outside the synchronized method,
								// so readers may briefly see null before the result lands.
								apkMd5 = HexEncoder.toHex(DigestUtil.digestFile("MD5", new File(pkgInfo.applicationInfo.publicSourceDir)));
							}
						}
					}, "\u200borg.obvabex.common.utils.PackageInfoUtil"), "\u200borg.obvabex.common.utils.PackageInfoUtil").start();
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取版本号
	 */
	public static int getVersionCode(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16080, new Class[]{Context.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// 0 is treated as "not loaded", so an app whose versionCode is really 0 reloads on every
		// call.
		if (versionCode > 0) {
			return versionCode;
		}
		refreshPackageInfo(c, null);
		return versionCode;
	}
	
	/**
	 * 获取安装时间
	 */
	public static long getFirstInstallTime(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16081, new Class[]{Context.class}, Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		// -1 marks "not loaded"; a failed refresh leaves -1, which is what the caller then
		// receives.
		if (firstInstallTime >= 0) {
			return firstInstallTime;
		}
		refreshPackageInfo(c, null);
		return firstInstallTime;
	}
	
	/**
	 * 获取更新时间
	 */
	public static long getLastUpdateTime(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16082, new Class[]{Context.class}, Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		if (lastUpdateTime >= 0) {
			return lastUpdateTime;
		}
		refreshPackageInfo(c, null);
		return lastUpdateTime;
	}
	
	/**
	 * 获取安装源
	 */
	public static String getInstallerPackageName3(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16083, new Class[]{Context.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// A null installer (for example, sideloaded) is not cached, so every such call queries
		// PackageManager again.
		if (installerPackage == null) {
			installerPackage = c.getPackageManager().getInstallerPackageName(c.getPackageName());
		}
		return installerPackage;
	}
	
	/**
	 * 获取apk文件MD5
	 */
	public static String getApkMd5(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16084, new Class[]{Context.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (apkMd5 == null) {
			try {
				PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
				if (pi != null) {
					// Hashes the file synchronously on the calling thread, then hands pi to
					// refreshPackageInfo so only the signature hash is left for the worker.
					apkMd5 = HexEncoder.toHex(DigestUtil.digestFile("MD5", new File(pi.applicationInfo.publicSourceDir)));
					refreshPackageInfo(c, pi);
				}
			} catch (Exception e) {
			}
		}
		return apkMd5;
	}
	
	/**
	 * 获取apk签名的MD5
	 */
	public static String getSignatureHash(Context c) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true,  16085, new Class[]{Context.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		if (signatureHash == null) {
			try {
				// GET_SIGNATURES is required; with flag 0 pi.signatures is null and no hash is
				// produced.
				PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES);
				if (pi != null && pi.signatures != null) {
					signatureHash = computeSignatureHash(pi.signatures);
					// Passing pi lets the refresh reuse this lookup, and its worker can fill
					// apkMd5 from the same PackageInfo.
					refreshPackageInfo(c, pi);
				}
			} catch (Exception e) {
			}
		}
		return signatureHash;
	}
	
	/**
	 * 检测指定的应用是否安装
	 */
	public static boolean isPackageInstalled(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16086, new Class[]{Context.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		PackageManager pm = c.getPackageManager();
		if (pm == null) {
			return false;
		}

		PackageInfo pi = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// that is swallowed and reported as false.
			pi = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
		}

		if (pi != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取指定包的版本号
	 */
	public static int getPackageVersionCode(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16088, new Class[]{Context.class, String.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		try {
			return c.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (Exception e) {
		}
		// -1 signals lookup failure, distinct from any real versionCode.
		return -1;
	}
	
	public static long getPackageFirstInstallTime(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16089, new Class[]{Context.class, String.class}, Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		return getFirstInstallTimeFrom(c.getPackageManager(), packageName);
	}
	
	public static PackageInfo getPackageInfo3(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16090, new Class[]{Context.class, String.class}, PackageInfo.class);
		if (result.isSupported) {
			return (PackageInfo) result.result;
		}
		PackageManager pm = c.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(packageName, 0);
		} catch (Exception e) {
		}
		return pi;
	}
	
	public static long getFirstInstallTimeFrom(PackageManager pm, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{pm, packageName}, null, changeQuickRedirect, true,  16091, new Class[]{PackageManager.class, String.class}, Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		try {
			return pm.getPackageInfo(packageName, 0).firstInstallTime;
		} catch (Exception e) {
		}
		// -1 is the failure value here and in getPackageLastUpdateTime, matching the cached
		// getters' "not loaded" marker.
		return -1;
	}
	
	public static long getPackageLastUpdateTime(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16092, new Class[]{Context.class, String.class}, Long.TYPE);
		if (result.isSupported) {
			return ((Long) result.result).longValue();
		}
		try {
			return c.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
		} catch (Exception e) {
		}
		return -1;
	}
	
	
	/**
	 * 获取指定包的签名信息的MD5
	 */
	public static String getPackageSignatureHash(Context c, String packageName) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{c, packageName}, null, changeQuickRedirect, true,  16093, new Class[]{Context.class, String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		try {
			PackageInfo pi = c.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (pi.signatures != null) {
				return computeSignatureHash(pi.signatures);
			}
		} catch (Exception e) {
		}
		// Null when the package is missing or has no signatures.
		return null;
	}
	
	/**
	 * Returns one MD5 over all signatures concatenated in array order, so reordering or adding a
	 * certificate changes the hash. An empty array yields the MD5 of no input, not null.
	 */
	public static String computeSignatureHash(Signature[] signatures) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{signatures}, null, changeQuickRedirect, true,  16094, new Class[]{Signature[].class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			for (int i = 0, len = signatures.length; i < len; ++i) {
				md.update(signatures[i].toByteArray());
			}
			return HexEncoder.toHex(md.digest());
		} catch (Exception e) {
			// ignore
		}
		return null;
	}
	
	/**
	 * 安装文件
	 * @return true: 成功打开安装界面 false: 失败
	 */
	public static final boolean installApk(Context context, File file) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true,  16103, new Class[]{Context.class, File.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		Intent installer = new Intent(Intent.ACTION_VIEW);
		if (ApkUtils.getTargetSdkVersion(context) == Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			installer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try{
				// The x_share authority is tried first; if it is not declared, getUriForFile
				// throws and the plain ".fileProvider" authority is tried next.
				installer.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".x_share.fileProvider", file), SdkConstants.getInstallMimeType());
				context.startActivity(installer);
				return true;
			}catch (Exception e) {
			}
			try{
				installer.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file), SdkConstants.getInstallMimeType());
				context.startActivity(installer);
				return true;
			}catch (Exception e) {
			}
		}else if(ApkUtils.getTargetSdkVersion(context) >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			// NEW_TASK lets startActivity work from a non-activity context; URI read permission
			// is added on top.
			installer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try{
				installer.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".x_share.fileProvider", file), SdkConstants.getInstallMimeType());
				context.startActivity(installer);
				return true;
			}catch (Exception e) {
			}
			try{
				installer.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file), SdkConstants.getInstallMimeType());
				context.startActivity(installer);
				return true;
			}catch (Exception e) {
			}
		}else{
			// Older targets or devices still accept a raw file Uri built from the path prefix.
			installer.setDataAndType(Uri.parse(SdkConstants.getFileUriPrefix() + file.getPath()), SdkConstants.getInstallMimeType());
			installer.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.getApplicationContext().startActivity(installer);
				return true;
			} catch (Exception e) {
			}
		}
		return false;

	}
	
	/**
	 * 按路径安装文件
	 * @return true: 成功打开安装界面 false: 失败
	 */
	public static boolean installApkPath(Context context, String path) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true,  16104, new Class[]{Context.class, String.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		return installApk(context, new File(path));
	}
	
	private static int targetSdkVersion = -1;
	public static int getTargetSdkVersion(Context context){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true,  16105, new Class[]{Context.class}, Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// -1 is the unset sentinel; the value is read once and cached for the process lifetime.
		if(targetSdkVersion != -1){
			return targetSdkVersion;
		}
		
        targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
		return targetSdkVersion;
	}
}
