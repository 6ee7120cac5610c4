package com.syvidor.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.utils.ToastHelper;
import com.ads.sdk.EventTracker;
import com.ads.sdk.StatReporter;
import com.syvidor.applock.R;
import com.syvidor.applock.WatcherHolder;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.share.DefaultPrefs;
import com.syvidor.applock.widget.LockView;

/**
 * 设置密码Activity
 */
public class AppLockPasswordInitActivity extends BaseLifeCycleActivity {

	/**
	 * Created on the first showToast call and reused after that, so the duration from that first
	 * call is the one that sticks.
	 */
	private ToastHelper toast;

	// 输入类型：1 为图案，2 为数字密码
	private static final int INPUT_PATTERN = 1;
	private static final int INPUT_PASSWORD = 2;
	private static final int MSG_CLEAR = 1;

	private LockView lockView;
	private String firstPassword;
	private int source;
	private int lockStage;

	/**
	 * Clears the LockView input when MSG_CLEAR fires. scheduleClear posts it with a delay, so a
	 * prompt stays visible before the field empties.
	 */
	private final Handler clearHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_CLEAR && lockView != null) {
				lockView.resetInput();
			}
		}
	};

	public static void launch(Context context, int source) {
		if (context != null) {
			Intent intent = new Intent(context,
					AppLockPasswordInitActivity.class);
			// NEW_TASK lets a non-Activity context start this screen. A null context starts
			// nothing.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("key_source", source);
			context.startActivity(intent);
		}
	}

	/**
	 * 跳转到设置密码页面。后台设置密码页面，返回值为Activity.RESULT_OK
	 * @param activity 发起跳转的Activity
	 * @param lockType 锁类型
	 * @param source 来源
	 */
	public static void launchForResult(Activity activity, int lockType, int source) {
		Intent intent = new Intent(activity,
				AppLockPasswordInitActivity.class);
		intent.putExtra("lock_type", lockType);
		intent.putExtra("key_source", source);
		// Request code 100. RESULT_OK is set only when source is 1 or 2 and both inputs match.
		// Other paths finish without setting a result.
		activity.startActivityForResult(intent, 100);
	}

	/**
	 * 跳转到设置密码页面，来源固定为 1。后台设置密码页面，返回值为Activity.RESULT_OK
	 * @param activity 发起跳转的Activity
	 * @param lockType 锁类型
	 */
	public static void launchForResult(Activity activity, int lockType) {
		launchForResult(activity, lockType, 1);
	}

	/**
	 * 应用锁功能是否已经登录
	 */
	public static boolean isAppLockLoggedIn(Context context) {
		return context == null ? false : DefaultPrefs.getBoolean(context,
				"sp_key_applock_login", false);
	}

	/**
	 * 设置为应用锁已经登录
	 */
	public static void setAppLockLoggedIn(Context context) {
		if (context == null) {
			return;
		}
		DefaultPrefs.putBoolean(context,
				"sp_key_applock_login", true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EventTracker.log(1032);
		lockView = new LockView(this);
		setContentView(lockView);

		setStatusBarColor2(getResources().getColor(R.color.color_main));
		
		initLockView();
	}

	private void initLockView() {
		boolean patternVisible = true;
		Intent intent = getIntent();
		// A missing source reads as 0. That gives no lock icon and no title change, and success
		// goes through completeSetup, which marks app lock as logged in.
		source = intent.getIntExtra("key_source", 0);

		int lockType = intent.getIntExtra("lock_type", -1);
		// A positive lock_type fixes the type and hides the switch button. A missing extra reads
		// as -1, which leaves the user free to switch.
		if (lockType > 0) {
			lockView.setLockType(lockType);
			lockView.setChangeTypeButtonVisible(false);
		} else {
			lockView.setChangeTypeButtonVisible(true);
		}
		lockView.setFinishWhenGo(true);
		lockView.setPatternVisibility(patternVisible);
		lockView.setVibrateMode(false);
		boolean showLockIcon = source > 0;
		lockView.setLockImageViewVisible(showLockIcon);
		switch (source) {
			case 2:
			case 3:
				lockView.setActionBarTitleText(getString(R.string.applock_forget_password));
				break;
			case 1:
				lockView.setActionBarTitleText(getString(R.string.reset_password_actionbar_text));
				break;
		}
		lockView.setContentTextResId(R.string.applock_lockview_please_set_password);
		lockView.setMoreBtnVisible(false);
		
		lockView.setLockViewCallback(new LockView.LockViewCallback() {
			@Override
			public void onPasswordComplete(String password) {
				onPasswordInput(INPUT_PASSWORD, password);
			}

			@Override
			public void onMoreClick(View view) {
			}

			@Override
			public void onBackClick() {
				exitSetup();
			}

			@Override
			public void onPatternComplete(int length, String password) {
				// Patterns under 4 points never count as an input. resetInput also drops a
				// recorded first input, so a short pattern while confirming restarts the whole
				// setup. lockStage 11 means a first input was recorded, and it selects the error
				// text.
				if (length < 4) {
					// 至少需要4个点

					if (lockStage == 11) {
						lockView.showContentRes(R.string.lockview_pattern_error, 0, true);
					} else {
						lockView.showContentRes(R.string.applock_text_set_pattern_four_point, 0, true);
					}

					resetInput();
					return;
				}
				onPasswordInput(INPUT_PATTERN, password);
			}

			@Override
			public void onInputCleared() {
				// Once the input is cleared, the next completed input is treated as a first entry
				// again.
				firstPassword = null;
			}

			@Override
			public void onInputReset() {
				// Cancels any pending delayed clear so it cannot wipe input the user has just
				// started.
				clearHandler.removeMessages(MSG_CLEAR);
			}
		});
	}

	/**
	 * 处理一次完整的输入：第一次输入记录密码，第二次输入进行确认
	 * @param inputType 输入类型
	 * @param password 输入的密码
	 */
	private void onPasswordInput(int inputType, String password) {
		// 当输入密码为空，说明开始第一次输入
		if (TextUtils.isEmpty(firstPassword)) {
			lockStage = 11;
			firstPassword = password;
			// 保存第一次输入的密码
			if (inputType == INPUT_PATTERN) {
				lockView.showContentRes(R.string.lockview_set_pattern_again, 0, true);
			} else {
				lockView.showContentRes(R.string.applock_text_set_password_input_again, 0, true);
			}
			// Clears the view after 500 ms so the user can enter the confirmation.
			scheduleClear(500);
			EventTracker.log(1067);
		} else {
			// 2. 第二次输入
			if (firstPassword.equals(password)) {
				lockStage = 12;
				EventTracker.log(1068);
				// 如果两次输入的密码相同，那么将该密码保存起来
				AppLockPasswordActivity.savePassword(getApplicationContext(),
						inputType, firstPassword);
				// Source 3 re-enables the entry and opens the app list. Sources 1 and 2 return
				// RESULT_OK to the caller. Any other source finishes through completeSetup.
				if (source == 3) {
					AppLockEntryActivity.setEntryEnabled(this, true);
					EventTracker.log(1063);
					// 跳转到applocklist
					AppLockMainActivity2.start(this, null);
					showToast(getApplicationContext(), getString(R.string.reset_password_setup_done), 0);
					finish();
				} else if (source == 1
						|| source == 2) {
					setResult(RESULT_OK);
					showToast(getApplicationContext(), getString(R.string.reset_password_setup_done), 0);
					finish();
				} else {
					showToast(getApplicationContext(), getString(R.string.init_password_setup_done), 0);
					// 跳转
					completeSetup("");
				}
				// Reported after every matching confirmation, whatever the source.
				StatReporter.reportStateChange("AppLock","0","1");
			} else {
				// 如果两次输入的密码不同，需要重新来设置
				resetInput();
				
				if (inputType == INPUT_PATTERN) {
					// 提示错误
					lockView.showContentRes(R.string.lockview_pattern_error, 0, true);
				} else {
					lockView.showContentRes(R.string.applock_text_set_password_two_error, 0, true);
				}
			}
		}
	}

	private void completeSetup(String packageName) {
		setAppLockLoggedIn(this);
		// 跳转到应用锁主页
		AppLockMainActivity2.start(this, null);
		finish();
	}

	private void showToast(Context context, CharSequence msg, int duration) {
		if (toast == null) {
			toast = new ToastHelper(context, duration);
		}
		toast.show(msg);
	}

	private void scheduleClear(long delayMills) {
		// Removes any pending clear first, so at most one is queued and a repeat call restarts the
		// delay.
		clearHandler.removeMessages(MSG_CLEAR);
		clearHandler.sendEmptyMessageDelayed(MSG_CLEAR, delayMills);
	}

	/**
	 * 重置两次输入的状态
	 */
	private void resetInput() {
		firstPassword = null;
		// Resets lockStage to 13, so a short pattern entered next shows the four-point hint rather
		// than the mismatch text.
		lockStage = 13;
		// 清空输入
		lockView.resumeInput();
		scheduleClear(500);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		exitSetup();
	}
	
	private void exitSetup() {
		// Both the system back key and the view's back button come here. Only source 3 resets
		// WatcherHolder before finishing.
		if (source == 3) {
			WatcherHolder.getWatcher(getApplication()).refresh();
		}
		this.finish();
	}
}
