package com.valdeza.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.zenlenix.utils.BatteryUtils;
import com.zenlenix.utils.WindowTypeUtils;
import com.ads.sdk.BoosterUiManager;
import com.ads.sdk.ClearScheduler;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.SafeContextUtils;
import com.ads.sdk.TaskClearManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.selritec.scanner.base.PowerSaveWindowState;
import com.talleren.lib.permission.PermissionNames;
import com.talleren.lib.permission.ui.Permissions;

import java.util.List;
import java.util.Map;

/**
 * 省电保存效果管理类
 */
public class ValdeZaManager implements ClearScheduler.ClearListener{
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static ValdeZaManager instance;

	public static ValdeZaManager accessibilityInstance;
	
	private Context context = null;
	private WindowManager windowManager;
	private final LayoutParams layoutParams = new LayoutParams();
	private IValdeZaView valdeZaView;
	private boolean showing;
	private int pageCount;
	private boolean accessibilityMode = false;
	private boolean pageLoaded = false;
	private boolean loadFailed = false;
	/**
	 * 已收到关闭请求，待 pageLoaded 或 loadFailed 后关闭
	 */
	private boolean pendingDismiss = false;
	private TaskClearManager.ClearTask callback = null;
	private Map<String, Integer> itemCounts;

	/**
	 * Two separate singletons exist, one for accessibility mode and one for normal mode. Each
	 * keeps the context from its first call, and later calls ignore the context they pass.
	 */
	public synchronized static ValdeZaManager getInstance(Context context) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 39498, new Class[]{Context.class}, ValdeZaManager.class);
		if (result.isSupported) {
			return (ValdeZaManager) result.result;
		}
		return getInstance(context, false);
	}

	/**
	 * If a hot patch handles this call, its result is returned and the lookup below is skipped.
	 * The same check opens most methods here.
	 */
	public synchronized static ValdeZaManager getInstance(Context context,
			boolean accessibilityMode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(accessibilityMode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 39499, new Class[]{Context.class,boolean.class}, ValdeZaManager.class);
		if (result.isSupported) {
			return (ValdeZaManager) result.result;
		}
		if (accessibilityMode) {
			if (null == accessibilityInstance) {
				accessibilityInstance = new ValdeZaManager(context,
						accessibilityMode);
			}
			return accessibilityInstance;
		}

		if (null == instance) {
			instance = new ValdeZaManager(context, accessibilityMode);
		}
		return instance;
	}

	private ValdeZaManager(Context context, boolean accessibilityMode) {
		this.context = context;
		this.accessibilityMode = accessibilityMode;
		init();
	}

	private void init() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39500, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		createView();
		initLayoutParams();
	}

	private void createView() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39501, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		if(valdeZaView != null){
			return;
		} 
		// The view is only rebuilt after hide() has set valdeZaView to null, so one view
		// object is reused until it is removed.
		valdeZaView = new ValdeZaView(context);
		
		valdeZaView.setCallback(new IValdeZaView.ValdeZaViewCallback() {
			
			@Override
			public void onCompleteRequested() {
				if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39494, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				// Completion only marks the dismiss as pending. The window closes once the page
				// has loaded or failed.
				pendingDismiss = true;
				dismissIfReady();
			}

			@Override
			public void onCloseRequested() {
				if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39495, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				hide();
				if (null != callback) {
					callback.dispatch();
				}
			}

			@Override
			public void onBackRequested() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39496, new Class[]{}, Void.TYPE).isSupported) {
					return;
				}
				onCloseRequested();
			}
		});
	}

	private void initLayoutParams() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39502, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		windowManager = (WindowManager) SafeContextUtils.getSystemServiceSafe(context,
				Context.WINDOW_SERVICE);
		layoutParams.height = LayoutParams.MATCH_PARENT;
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.format = PixelFormat.TRANSPARENT;
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL;
		layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		if (accessibilityMode) {
			// Accessibility mode replaces the flags entirely, so FLAG_KEEP_SCREEN_ON is dropped. A
			// dimAmount of 1 fully darkens what lies behind the window.
			layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			layoutParams.dimAmount = 1;
			layoutParams.type = LayoutParams.TYPE_SYSTEM_ERROR;
		}
		// The window type chosen here replaces both of the type assignments above.
		layoutParams.type = WindowTypeUtils.getWindowType(context, accessibilityMode);
	}

	public void show() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39503, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		// Without overlay permission this returns silently and showing stays false.
		if (!Permissions.hasPermission(context, PermissionNames.OVERLAY_PERMISSIONS)) {
			return;
		}

		// This recreates the view if an earlier hide() cleared it.
		createView();
		
		if (isShowing()) {
			return;
		}
		if (valdeZaView == null) {
			return;
		}
		// Any failure here is swallowed. If addView throws, showing stays false and no acquire is
		// made, so hide() later does nothing.
		try {
			StatsReporter.reportNameContainerFromSource("PowerSaveAnimationPageShow", "Window Manager", "PowerSavePage");
			updateShaderRates();
			windowManager.addView(valdeZaView.getView(), layoutParams);
			valdeZaView.setShowing(true);
			showing = true;
			BoosterUiManager.register(context, hashCode());
			PowerSaveWindowState.markShown();
		} catch (Exception e) {
		}
	}

	private void updateShaderRates() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39504, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (valdeZaView == null) {
			return;
		}
		// An unreadable battery state leaves level at 0, and a level outside 0 to 100 becomes 50.
		// The clamp below then raises anything under 20 to 20.
		int level = 0;
		BatteryUtils.BatteryInfo info = BatteryUtils.getBatteryInfo(context);
		if (info != null) {
			level = info.level;
			if (level < 0 || level > 100) {
				level = 50;
			}
		}
		if (level < 20) {
			level = 20;
		}
		// For example, level 85 with 3 pages gives a start of 0.15 and an end of 0.25. Level 10 is
		// clamped to 20, giving 0.8 and 0.9, because a level under 30 always adds only 0.1.
		float startRate = 1.0f - level * 0.01f;
		float endRate = startRate + ((0 != pageCount && pageCount <= 5) || level < 30 ? 0.1f : 0.2f);
		valdeZaView.setShaderStartRate(startRate);
		valdeZaView.setShaderEndRate(endRate);
	}

	/**
	 * 当收到完成请求且页面加载完成（或加载失败）时，执行收尾
	 */
	private void dismissIfReady() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39505, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The flag is cleared before hide() so a repeated load or completion event cannot close
		// the window twice.
		if ((pageLoaded || loadFailed) && pendingDismiss) {
			pendingDismiss = false;
			hide();
		}
	}

	public void hide() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39506, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		if (!isShowing()) {
			return;
		}
		// The field is cleared before removal, so the next show() builds a fresh view even if
		// removeView throws.
		IValdeZaView view = valdeZaView;
		if (view != null) {
			valdeZaView = null;
			view.stopAnimation();
			try {
				windowManager.removeView(view.getView());
				view.setShowing(false);
				BoosterUiManager.unregister(context, hashCode());
				PowerSaveWindowState.sendWindowRemovedBroadcast();
			} catch (Exception e) {
			}
		}
		// This is reset even when removal failed, so the manager never stays stuck in the showing
		// state.
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onViewReady() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39508, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		hide();
		if (null != callback) {
			callback.dispatch();
		}
	}

	@Override
	public void onPause() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39509, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		hide();
		if (null != callback) {
			callback.dispatch();
		}
	}

	@Override
	public void onTaskReady(TaskClearManager.ClearTask cb, List<String> items) {
		if (PatchProxy.proxy(new Object[]{cb, items}, this, changeQuickRedirect, false, 39510, new Class[]{TaskClearManager.ClearTask.class, List.class}, Void.TYPE).isSupported) {
			return;
		}
		pageCount = items != null ? items.size() : 0;
		pendingDismiss = false;
		// With no clear items and no accessibility mode, nothing is shown and the dismiss is
		// marked pending in advance.
		if ((cb.items != null && !cb.items.isEmpty()) || accessibilityMode) {
			show();
		} else {
			pendingDismiss = true;
		}
		// The load flags are reset after show(), so this run starts with neither loaded nor failed
		// set.
		pageLoaded = false;
		loadFailed = false;
		// The task is stored after show() so close and finish events dispatch to the current run.
		callback = cb;
		IValdeZaView view = valdeZaView;
		if (view != null ) {
			view.setItems(items);
		}
	}

	@Override
	public void onItemCleared(String name) {
		if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 39511, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (null != valdeZaView ) {
			// itemCounts is read without a null check, so setItemCounts must be called before
			// items start while a view exists.
			Integer count = itemCounts.get(name);
			if (null != count) {
				valdeZaView.setItemCount(name, count);
			}
		}
	}

	@Override
	public void onScanFinished() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39512, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		IValdeZaView view = valdeZaView;
		if (view != null) {
			view.startAnimation();
		}
		pageLoaded = true;
		dismissIfReady();
	}

	@Override
	public void onItemClearing(String name, int ret, int total, List<String> items) {

	}

	@Override
	public void onItemSkipped(String name, int ret, int total, List<String> items,
			boolean isSd) {
		if (PatchProxy.proxy(new Object[]{name, ret, total, items, new Byte(isSd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39513, new Class[]{String.class, int.class, int.class, List.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// This does not call dismissIfReady(). A completion already pending waits for the next
		// onScanFinished() or completion request.
		loadFailed = true;
		IValdeZaView view = valdeZaView;
		if (view != null) {
			view.showError();
		}
	}

	@Override
	public void onAllCleared() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39514, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		hide();
		if (null != callback) {
			callback.dispatch();
		}
	}

	@Override
	public void onItemsQueued(List<String> items) {
		if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 39515, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		IValdeZaView view = valdeZaView;
		if (view != null ) {
			view.showItems(items);
		}
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39516, new Class[]{}, Void.TYPE).isSupported) {
			return;
		}
		IValdeZaView view = valdeZaView;
		if (view != null) {
			view.resetState();
		}
	}

	public void setItemCounts(Map<String, Integer> itemCounts) {
		this.itemCounts = itemCounts;
	}

	public void setAccessibilityPermission(boolean authorised) {
		if (PatchProxy.proxy(new Object[]{new Byte(authorised ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39517, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		IValdeZaView view = valdeZaView;
		if (view != null) {
			view.setHasAccessibilityPermission(authorised);
		}
	}
}
