package com.syvidor.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlenix.utils.ToastUtils;
import com.ads.sdk.ActivityStackNavigator;
import com.ads.sdk.AdEventReporter;
import com.ads.sdk.CustomDialog;
import com.ads.sdk.EventTracker;
import com.ads.sdk.AppLockPermissionUtils;
import com.syvidor.applock.R;
import com.syvidor.applock.ServiceHolder;
import com.syvidor.applock.base.BaseLifeCycleActivity;
import com.syvidor.applock.share.LockOptionShare;
import com.syvidor.applock.utils.UiUtils;
import com.talleren.lib.permission.PermissionCallback;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Guides the user to grant usage access. getWarningText, getTitleText and shouldFinishAfterGrant
 * are overridable hooks, and their defaults change nothing.
 */
public class AppLockPermissionGuideActivity extends BaseLifeCycleActivity
		implements View.OnClickListener {
	
	private TextView titleView;
	ImageView backButton;
	ImageView continueButton;
	private Toast toast;
	private CustomDialog usageDialog;

	protected int backBtnSource;
	protected int backPressedSource;
	protected TextView warningTextView = null;

	private boolean shouldBackToHome;

	public static void launch(Context context, boolean shouldBackToHome) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, AppLockPermissionGuideActivity.class);
		// NEW_TASK is added only when the context is not an Activity.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("extra_should_back_to_home_act",
				shouldBackToHome);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		EventTracker.log(1039);
		setContentView(R.layout.activity_applock_permission_guide);
		setStatusBarColor2(getResources().getColor(R.color.security_main_blue));

		Intent intent = getIntent();
		if (intent != null) {
			backBtnSource = intent.getIntExtra("extra_back_btnfrom", -1);
			backPressedSource = intent.getIntExtra("extra_back_pressed_from", -1);
			// Defaults to true when the extra is absent. With a null intent the field stays false.
			shouldBackToHome = intent.getBooleanExtra(
					"extra_should_back_to_home_act", true);
		}
		initViews();

		warningTextView = (TextView) findViewById(R.id.applock_permission_guide_warning_text_view);
		String warningMessage = getWarningText();
		// A null or empty hook result keeps the text from the layout.
		if (!TextUtils.isEmpty(warningMessage)) {
			warningTextView.setText(warningMessage);
		}

		String title = getTitleText();
		if (!TextUtils.isEmpty(title)) {
			if(titleView != null){
				titleView.setText(title);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		continueButton = (ImageView) findViewById(R.id.applock_permission_guide_continue_btn);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(R.string.applock_app_name);

		backButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_back) {
			exitWithPrompt(false);
		} else if (id == R.id.applock_permission_guide_continue_btn) {
			requestUsageAccess();
		}
	}
	
	/**
	 * 显示系统使用记录界面
	 */
	private void requestUsageAccess() {
		// Below Lollipop the continue button does nothing.
		if (AppLockPermissionUtils.isLollipopOrAbove()) {
			try {
				// Any exception from pause is swallowed so the request still goes ahead.
				ServiceHolder.getDefaultInstance().startLockService();
			} catch (Exception e) {
			}
			// Adds the system settings package to LockOptionShare's ignore list before the
			// permission request starts.
			LockOptionShare.addIgnorePackage("com.android.settings");
			Permissions.requestPermission(this, new PermissionCallback() {
				@Override
				public void onResult(boolean allGranted, String... supportPermissions) {
					super.onResult(allGranted, supportPermissions);
					// Moves to the main screen only when no permissions are reported back.
					// isUsageAccessDenied is then called, which also reports an event.
					if ((supportPermissions == null || supportPermissions.length == 0) && !isUsageAccessDenied()) {
						showToast(getString(R.string.applock_usage_access_granted));
						AppLockMainActivity2.start(getApplicationContext(), null);
						finish();
					}
				}
			}, "android:get_usage_stats");
			
			AdEventReporter.reportFullPageEvent(getApplicationContext(), "Enable", "UsageAccessPopup", "AppLock", null, null, -1, null, "-1", null);
			
			// Returns false by default, which keeps this guide open behind the permission screen.
			if (shouldFinishAfterGrant()) {
				finish();
			}
		}
	}

	public boolean isUsageAccessDenied() {
		// Reports an event on every call.
		AdEventReporter.reportFullPageEvent(getApplicationContext(), "Enable", "UsageAccessPopup", "AppLock", null, null, -1, null, "200", null);
		return false;
	}

	public void exitWithPrompt(final boolean fromBack) {
		// If usage access is already granted, the guide exits without showing the dialog.
		if (AppLockPermissionUtils.hasUsageStatsPermission(this)) {
			finishGuide(fromBack);
		} else {
			// The dialog is built only once, so its listener keeps the fromBack value from the
			// first call. finishGuide does not read that value.
			if (usageDialog == null) {
				usageDialog = new CustomDialog(this);
				usageDialog.setMessageText(R.string.applock_usage_access_tips_dialog);
				usageDialog.setLeftText(R.string.applock_usage_access_tips_dialog_no);
				usageDialog.setRightText(R.string.applock_usage_access_tips_dialog_yes);
				usageDialog.setListener(new CustomDialog.CustomClickListener() {

					@Override
					public void onLeftClick(CustomDialog dialog) {
						UiUtils.dismissDialog(dialog);
						finishGuide(fromBack);
					}

					@Override
					public void onRightClick(CustomDialog dialog) {
						UiUtils.dismissDialog(dialog);
						requestUsageAccess();
					}
				});
			}
			
			UiUtils.showDialog(usageDialog);
		}
	}

	public void finishGuide(boolean fromBack) {
		if (shouldBackToHome) {
			ActivityStackNavigator.startGobackBridge(getApplicationContext());
		}
		finish();
	}

	private void showToast(final String message) {
		// The toast is shown on the UI thread, whichever thread calls this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (toast == null) {
					toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
				}
				// The single Toast is reused, and its text and duration are reset on every call.
				toast.setText(message);
				toast.setDuration(Toast.LENGTH_SHORT);
				ToastUtils.showToast(toast);
			}
		});
	}

	@Override
	public void onBackPressed() {
		exitWithPrompt(true);
	}

	public String getWarningText() {
		return null;
	}

	public String getTitleText() {
		return null;
	}

	public boolean shouldFinishAfterGrant() {
		return false;
	}
}
