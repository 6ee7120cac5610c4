/*
 * Tracks whether any package from a given list is enabled on the device, keeping the answer in a
 * boolean flag. checkInstalledApps scans the list on a Bolts background executor, then stores the
 * result on the UI thread through setInstalled. The nested receiver holds the helper weakly. On a
 * package-added broadcast it sets the flag when the added name is in the list, and on
 * package-removed it reruns the full scan. Most methods first ask PatchProxy whether a patch
 * handles the call, and return its result if so.
 */
package org.galvalor.stark.fbhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AccessibilityPackageChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

public class StarkFbHelper {

	public static ChangeQuickRedirect changeQuickRedirect;

	private Context context;
	/**
	 * Starts false and is written only through setInstalled, from the UI-thread continuation or
	 * from the receiver.
	 */
	private boolean installed = false;
	/**
	 * The list is kept as given, and its order decides which entries are checked, because the scan
	 * stops at the first match.
	 */
	private List<String> packageNames;

	public StarkFbHelper(Context context, List<String> packageNames) {
		this.context = context;
		this.packageNames = packageNames;
	}

	/**
	 * 检查已安装的目标app 包名
	 */
	private void checkInstalledApps() {
		// When a patch handles the call, no scan is started at all.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28613, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The scan runs off the main thread, and its result is applied in the continuation on the
		// UI thread.
		Task.call(new Callable<Object>() {

			public ChangeQuickRedirect changeQuickRedirect;

			public Object call() {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28606, new Class[0], Object.class);
				if (proxyResult.isSupported) {
					return proxyResult.result;
				}
				return isAnyInstalled();
			}

			private Boolean isAnyInstalled() {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28605, new Class[0], Boolean.class);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				// The scan keeps list order and stops at the first enabled package. For example,
				// with [a, b, c] and only b enabled, b returns true and c is never checked. An
				// empty list yields false.
				boolean isAnyInstalled = false;
				for (int i = 0, s = StarkFbHelper.this.packageNames.size(); i < s; i++) {
					String name = StarkFbHelper.this.packageNames.get(i);
					isAnyInstalled = AccessibilityPackageChecker.isAppEnabledCached(StarkFbHelper.this.context, name);
					if (isAnyInstalled) {
						break;
					}
				}
				return isAnyInstalled;
			}
		}, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Object, Object>() {
			public ChangeQuickRedirect changeQuickRedirect;

			public Object then(Task<Object> result) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28604, new Class[]{Task.class}, Object.class);
				if (proxyResult.isSupported) {
					return proxyResult.result;
				}
				return handleResult(result);
			}

			// Always returns true to the chain; the value that matters is the background result
			// copied into the flag.
			private Boolean handleResult(Task<Object> result) {
				PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 28603, new Class[]{Task.class}, Boolean.class);
				if (proxyResult.isSupported) {
					return (Boolean) proxyResult.result;
				}
				if (result != null) {
					boolean isInstalled = (Boolean) result.getResult();
					StarkFbHelper.this.setInstalled(isInstalled);
				}
				return true;
			}
		}, Task.UI_THREAD_EXECUTOR).makeVoid();
	}

	/**
	 * 用于更新是否安装App的广播接收器
	 */
	public static class FbHelperPackageReceiver extends BroadcastReceiver {

		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * A weak reference keeps the receiver from holding the helper alive; once the helper is
		 * collected, broadcasts are ignored.
		 */
		private WeakReference<StarkFbHelper> helperRef;

		public FbHelperPackageReceiver(StarkFbHelper helper) {
			helperRef = new WeakReference<>(helper);
		}

		public void onReceive(Context context, Intent intent) {
			if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 28607, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
				return;
			}
			if (intent != null) {
				String action = intent.getAction();
				if (!TextUtils.isEmpty(action)) {
					try {
						StarkFbHelper provider = this.helperRef.get();
						// For package broadcasts the package name is the scheme-specific part of
						// the data URI. A broadcast without data throws here, and the empty catch
						// below swallows it.
						String packageName = intent.getData().getEncodedSchemeSpecificPart();
						if (provider != null && provider.packageNames != null && !provider.packageNames.isEmpty()) {
							// An added package can only turn the flag on. With list [x, y], adding
							// y sets it true, while adding z leaves it unchanged.
							if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
								int match = 0;
								for (int i = 0, s = provider.packageNames.size(); i < s; i++) {
									if (TextUtils.equals(provider.packageNames.get(i), packageName)) {
										match = 1;
										break;
									}
								}
								if (match != 0) {
									provider.setInstalled(true);
								}
							} else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
								// Another listed package may still be present, so the whole list
								// is rescanned instead of clearing the flag.
								provider.checkInstalledApps();
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	private void setInstalled(boolean installed) {
		this.installed = installed;
	}
}
